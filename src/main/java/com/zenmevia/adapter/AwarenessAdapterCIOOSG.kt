/*
 * Shows one checkbox row per lookup entry and ticks a row when its lookup code appears in the
 * comma-separated codes passed in as sValues. Each row also holds the code as hidden text, and
 * that text decides which callback on the hosting Verified activity runs. Code 3 calls
 * disablecheckbox. Codes 1 and 2 call yojnavisibility with their own pair of table rows and label,
 * except when stateCode is "10" or "6". User toggles go into checkedState, so a scrolled or
 * recycled row keeps what the user chose rather than falling back to the saved codes.
 */
package com.zenmevia.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.TableRow
import android.widget.TextView
import com.zenmevia.dataprovider.DataProvider
import com.zenmevia.educategirl.Global
import com.zenmevia.educategirl.R
import com.zenmevia.educategirl.Verified
import com.zenmevia.`object`.Tbl_mstLookup

class AwarenessAdapterCIOOSG(
    var context: Context,
    var topicDiscuss: ArrayList<Tbl_mstLookup>,
    sValues: String?,
    val tblyojnaOther: TableRow,
    val tblyojnaOthervalue: TableRow,
    val tvyojnaOther: TextView,
    val tblyojnaOther1: TableRow,
    val tblyojnaOthervalue1: TableRow,
    val tvyojnaOther1: TextView,
    val stateCode: String
) : BaseAdapter() {

    var global: Global? = null
    var dataProvider: DataProvider? = null
    var sValues: String? = ""
    /**
     * Keyed by list position; an entry exists only once the user has toggled that row, and from
     * then on its value takes priority over sValues.
     */
    private val checkedState = HashMap<Int, Boolean>()

    init {
        // A null argument keeps the empty default, so checkID matches nothing and every row starts
        // unticked.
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
        var convertView = convertView
        if (convertView == null) {
            val inflater =
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            convertView = View(context)
            convertView = inflater.inflate(R.layout.grid_meeting, null)
        }
        global = context.applicationContext as Global
        dataProvider = DataProvider(context)

        val chkmeeting = convertView!!.findViewById<View>(R.id.chkmeeting) as CheckBox
        val gridmeeting = convertView.findViewById<View>(R.id.gridmeeting) as TextView
        gridmeeting.setText(topicDiscuss[position].lookupCode.toString())
        chkmeeting.text = topicDiscuss[position].description.toString()


        val topicid = checkID(
            sValues,
            topicDiscuss[position].lookupCode
        )

        // The old listener is removed before isChecked is set, so restoring state on a recycled
        // view does not fire a listener bound to another position and overwrite its entry in
        // checkedState.
        chkmeeting.setOnCheckedChangeListener(null)
        chkmeeting.isChecked = false
        // With no recorded toggle, the saved codes decide; for example, sValues "1,3" ticks the
        // rows whose codes are 1 and 3. Only ticked rows trigger a callback here, and context must
        // be a Verified, or the cast throws ClassCastException.
        if (checkedState[position] ?: (topicid == 1)) {
            chkmeeting.isChecked = true

            if (gridmeeting.text.toString() == "3") {
                (context as Verified).disablecheckbox(1)
            } else {

                if (gridmeeting.text.toString() == "1" && stateCode != "10" && stateCode != "6") {
                    (context as Verified).yojnavisibility(
                        1,tblyojnaOther, tblyojnaOthervalue,tvyojnaOther,""
                    )
                }
                else if (gridmeeting.text.toString() == "2" && stateCode != "10" && stateCode != "6") {
                    (context as Verified).yojnavisibility(
                        1,tblyojnaOther1, tblyojnaOthervalue1,tvyojnaOther1,""
                    )
                }
            }
        }

        chkmeeting.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
                // Stored before the callbacks so the choice survives the row being rebuilt.
                checkedState[position] = isChecked

                if (gridmeeting.text.toString() == "3") {
                    if (isChecked)
                        (context as Verified).disablecheckbox(1)
                    else
                        (context as Verified).disablecheckbox(2)
                }
                else {
                    // Ticking sends mode 1 with an empty string, and unticking sends mode 2 with a
                    // prompt string resource for that code's rows.
                    if (gridmeeting.text.toString() == "1" && stateCode != "10" && stateCode != "6") {
                        if (isChecked){
                            (context as Verified).yojnavisibility(
                                1,tblyojnaOther, tblyojnaOthervalue,tvyojnaOther,""
                            )
                        }

                            else {
                            (context as Verified).yojnavisibility(
                                2,tblyojnaOther, tblyojnaOthervalue,tvyojnaOther,context.getString(R.string.selectsamajikyojna)
                            )

                                }
                        }
                    else if (gridmeeting.text.toString() == "2" && stateCode != "10" && stateCode != "6") {
                        if (isChecked){
                            (context as Verified).yojnavisibility(
                                1,tblyojnaOther1, tblyojnaOthervalue1,tvyojnaOther1,""
                            )
                        }

                        else {
                            (context as Verified).yojnavisibility(
                                2,tblyojnaOther1, tblyojnaOthervalue1,tvyojnaOther1,context.getString(R.string.selectsaikshikyojna)
                            )

                        }
                        }
                }

            }

        })

        return convertView
    }


    /**
     * Returns 1 when id is one of the integers in str, otherwise 0; a null str, an empty str or
     * the text "null" in any case gives 0. For example, "4,2," splits on commas to "4" and "2"
     * once the trailing empty piece is dropped, so id 2 returns 1 and id 5 returns 0.
     */
    fun checkID(str: String?, id: Int): Int {

        if (str != null && !(str.equals(
                "null",
                ignoreCase = true
            ) || str.length <= 0)
        ) {
            val items = str.split("\\,".toRegex()).dropLastWhile { it.isEmpty() }
                .toTypedArray()
            for (j in items.indices)
                // Each piece must be a bare integer, since toInt throws NumberFormatException on
                // text such as " 2".
                if (items[j].toInt() == id)
                    return 1
        }

        return 0
    }


}
