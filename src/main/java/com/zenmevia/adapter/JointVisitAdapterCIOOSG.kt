/*
 * Binds lookup entries to rows that pair a code label with a checkbox captioned by the entry's
 * description. Which boxes start checked comes from a comma-separated code string, tested by
 * checkID. The host context is cast to Verified: toggling the row coded "9" calls hidegonefctb(1)
 * or (2), and any toggle while iscontacted() returns 1 shows alert 2 and unchecks the box.
 */
package com.zenmevia.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.TextView

import com.zenmevia.dataprovider.DataProvider
import com.zenmevia.educategirl.Global
import com.zenmevia.educategirl.R
import com.zenmevia.educategirl.Verified
import com.zenmevia.`object`.Tbl_mstLookup

class JointVisitAdapterCIOOSG : BaseAdapter {

    var topicDiscuss: ArrayList<Tbl_mstLookup>
    var context: Context
    var global: Global? = null
    var dataProvider: DataProvider? = null
    /**
     * These are the lookup codes to show as checked, and a null argument keeps the empty default.
     * Toggles never write back here, so a rebound row shows whatever this string says.
     */
    var sValues : String? = ""
    constructor (
        context: Context,
        topicDiscuss: ArrayList<Tbl_mstLookup>,
        sValues: String?){
        this.context = context
        this.topicDiscuss = topicDiscuss

        if (sValues != null) {
            this.sValues = sValues
        }

    }
    override fun getCount(): Int {
        return topicDiscuss.size
    }


    override fun getItem(position: Int): Any {
        return position
    }

    override fun getItemId(position: Int): Long {
        return 0

    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View? {
        var myConvertView = convertView

        if (convertView == null) {
            var l_Infater = context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE
            ) as LayoutInflater
            myConvertView = l_Infater.inflate(R.layout.joint_visit_grid, null)
        }

        // The application object and a new DataProvider are stored into the fields on every bind.
        // Nothing else in this adapter reads them.
        var gtlf = context.applicationContext as Global
        global = gtlf
        dataProvider = DataProvider(context)
        var chkdiscuss = myConvertView!!.findViewById(R.id.chkmeeting) as CheckBox
        var tvmeeting = myConvertView.findViewById(R.id.gridmeeting) as TextView
        tvmeeting.text = topicDiscuss[position].lookupCode.toString()
        chkdiscuss.text = topicDiscuss[position].description.toString()

        // Detaching the listener first keeps the reset and preset below from firing a handler left
        // on a recycled view.
        chkdiscuss.setOnCheckedChangeListener(null)
        chkdiscuss.isChecked = false
        // The row coded "9" tells the host to apply mode 1 when it starts checked. Nothing is sent
        // when it starts unchecked.
        if (checkID(sValues, topicDiscuss[position].lookupCode) === 1) {
            chkdiscuss.isChecked = true
            if(tvmeeting.text.toString() == "9")
            {
                (context as Verified).hidegonefctb(1)
            }

        }


            chkdiscuss.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
                override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {

                    // While iscontacted() returns 1, every toggle shows alert 2 and the box is
                    // forced back to unchecked without calling this handler again.
                    if ((context as Verified?)!!.iscontacted() === 1) {
                        (context as Verified?)!!.showAlert(2)
                        chkdiscuss.isChecked = false
                    } else {
                        if(tvmeeting.text.toString() == "9")
                        {
                            if (isChecked)
                                (context as Verified?)!!.hidegonefctb(1)
                            else
                                (context as Verified?)!!.hidegonefctb(2)

                        }
                    }
                }

            });

        return myConvertView

    }
    /**
     * Returns 1 when id is among the integers in orgid, else 0, and null, blank or the text "null"
     * give 0. Example: "3,9," splits to "3", "9" and "", the trailing empty piece is dropped, so
     * id 9 gives 1.
     */
    fun checkID(orgid: String?, id: Int): Int {
        var result = 0
        if (orgid == null || orgid.equals("null", ignoreCase = true) || orgid.length <= 0) {
            return result
        }
        val getpid: List<String> = orgid.split("\\,".toRegex()).dropLastWhile { it.isEmpty() }

        for (i in getpid) {
            // A piece that is not an integer, such as the empty middle piece of "3,,9" or " 9"
            // with a space, makes toInt throw NumberFormatException.
            val d = i.toInt()
            if (d == id) {
                result = 1
                break
            }
        }
        return result
    }


}
