/*
 * Shows one checkbox per lookup row in a grid, labelled with its description. A row starts checked
 * if its lookupCode is in the comma-separated sValues string. A toggle made by the user is kept
 * per position in userChecks, so a recycled cell shows the user's choice again. When a cell is
 * bound or toggled, the adapter calls back into the hosting context, which must be a Verified or
 * the cast throws: code 3 drives disablecheckbox1 on the grid, and codes 1 and 2 drive
 * yojnavisibility for their own pair of rows, except when stateCode is "10" or "6".
 */
package com.zenmevia.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.GridView
import android.widget.TableRow
import android.widget.TextView
import com.zenmevia.dataprovider.DataProvider
import com.zenmevia.educategirl.Global
import com.zenmevia.educategirl.R
import com.zenmevia.educategirl.Verified
import com.zenmevia.`object`.Tbl_mstLookup

class AwarenessAdapter1CIOOSG(

    context: Context,
    topicDiscuss: ArrayList<Tbl_mstLookup>,
    sValues: String?,
    grid: GridView,
    val tblyojna: TableRow,
    val tblyojnavalue: TableRow,
    val tvyojna: TextView,
    val tblyojna1: TableRow,
    val tblyojnavalue1: TableRow,
    val tvyojna1: TextView,
    val stateCode: String
) :
    BaseAdapter() {

    var context: Context
    var sValues: String? = ""
    var topicDiscuss = ArrayList<Tbl_mstLookup>()
    var grid: GridView
    var global: Global? = null

    var dataProvider: DataProvider? = null

    /**
     * Maps grid position to the user's last checked state. Once set, it overrides sValues for that
     * position; it is keyed by position, not lookupCode.
     */
    private val userChecks = HashMap<Int, Boolean>()

    init {
        this.context = context
        this.sValues = sValues
        this.topicDiscuss = topicDiscuss
        this.grid = grid

    }

    // Returns 1 if chkvalue is one of the comma-separated ids in id, otherwise 0
    fun checkID(id: String?, chkvalue: Int): Int {

        // The literal text "null" is treated the same as no selection and gives 0.
        if (!id.equals("null", ignoreCase = true)) {
            if (id != null && id.length > 0) {

                // Trailing empty pieces are dropped, so "1,3," becomes ["1","3"]; toInt throws on
                // any piece that is not a plain integer. With id "1,3" and chkvalue 3, the second
                // piece matches and the method returns 1.
                val numbers = id.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                for (s in numbers) {
                    val boolen = (s.toInt() == chkvalue).toString()
                    if (boolen.equals("true", ignoreCase = true))
                        return 1
                }
                return 0
            }
            return 0
        } else {
            return 0
        }
    }

    override fun getCount(): Int {
        return topicDiscuss.size
    }

    override fun getItem(i: Int): Any {
        return i
    }

    override fun getItemId(i: Int): Long {
        return 0
    }

    override fun getView(position: Int, view1: View?, parent: ViewGroup?): View {
        var view = view1
        // A new cell is inflated only when the grid has no recycled view to reuse.
        if (view == null) {
            val inflater =
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            View(context)
            view = inflater.inflate(
                R.layout.grid_meeting,
                null
            ) // get layout from grid_meeting.xml
        }
        // global and dataProvider are replaced on every bind.
        global = context.applicationContext as Global
        dataProvider = DataProvider(context)

        val cb = view!!.findViewById<View>(R.id.chkmeeting) as CheckBox
        val tvFeedBkGrid =
            view.findViewById<View>(R.id.gridmeeting) as TextView

        // The lookupCode is stored as text, and the branches below compare that text, so code 3
        // matches "3".
        tvFeedBkGrid.text = java.lang.String.valueOf(topicDiscuss[position].lookupCode)
        cb.text = topicDiscuss[position].description.toString()
        // Removes the listener from the recycled view so that setting isChecked below does not
        // fire it and write into userChecks for the wrong position.
        cb.setOnCheckedChangeListener(null)
        // The user's toggle wins; without one, checkID decides. For example, sValues "1,2" and
        // lookupCode 2 give "1", so the box is checked.
        val boolen = (userChecks[position]?.let { if (it) 1 else 0 }
            ?: checkID(sValues, topicDiscuss[position].lookupCode)).toString()
        if (boolen.equals("1")) {

            cb.isChecked = true

            // Binding calls the Verified callbacks with mode 1 only for checked cells; an
            // unchecked cell triggers no callback.
            if (tvFeedBkGrid.text.toString() == "3") {
                (context as Verified).disablecheckbox1(1, grid)
            } else if (tvFeedBkGrid.text.toString() == "1" && stateCode != "10" && stateCode != "6") {

                (context as Verified).yojnavisibility(1, tblyojna, tblyojnavalue, tvyojna, "")

            } else if (tvFeedBkGrid.text.toString() == "2" && stateCode != "10" && stateCode != "6") {

                (context as Verified).yojnavisibility(1, tblyojna1, tblyojnavalue1, tvyojna1, "")

            }

        } else {
            cb.isChecked = false
        }

        cb.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
                // Recorded before the callbacks, so a later rebind restores this state.
                userChecks[position] = isChecked

                if (tvFeedBkGrid.text.toString() == "3") {
                    if (isChecked) {
                        (context as Verified).disablecheckbox1(1, grid)
                    } else {
                        (context as Verified).disablecheckbox1(2, grid)
                    }
                } else if (tvFeedBkGrid.text.toString() == "1" && stateCode != "10" && stateCode != "6") {

                    // Checked passes mode 1 with empty text; unchecked passes mode 2 with the
                    // prompt string for this row pair.
                    if (isChecked) {
                        (context as Verified).yojnavisibility(1, tblyojna, tblyojnavalue, tvyojna, "")
                    } else {

                        (context as Verified).yojnavisibility(
                            2,
                            tblyojna,
                            tblyojnavalue,
                            tvyojna,
                            context.getString(R.string.selectsamajikyojna)
                        )

                    }

                } else if (tvFeedBkGrid.text.toString() == "2" && stateCode != "10" && stateCode != "6") {

                    if (isChecked) {
                        (context as Verified).yojnavisibility(
                            1,
                            tblyojna1,
                            tblyojnavalue1,
                            tvyojna1,
                            ""
                        )
                    } else {

                        (context as Verified).yojnavisibility(
                            2,
                            tblyojna1,
                            tblyojnavalue1,
                            tvyojna1,
                            context.getString(R.string.selectsaikshikyojna)
                        )

                    }

                }
            }

        })

        // The same view is returned whether it was recycled or newly inflated.
        return view
    }


}
