/*
 * Feeds a grid of life-skill games, one checkbox row per mstLifeSkillGames entry, with the game
 * number in a text view beside it. The constructor takes the game list and a comma-separated
 * string of game numbers, and getView ticks each row whose gameNo appears in that string, using
 * checkID to test membership.
 */
package com.zenmevia.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.CheckBox
import android.widget.TextView

import com.zenmevia.dataprovider.DataProvider
import com.zenmevia.educategirl.Global
import com.zenmevia.educategirl.R
import com.zenmevia.`object`.mstLifeSkillGames

class School_games_Adapter2 : BaseAdapter {
    var context: Context
    var lifeskillgame = ArrayList<mstLifeSkillGames>()
    var dataProvider: DataProvider? = null
    var global: Global? = null
    var sGames: String

    constructor(context: Context, lifeskillgame: ArrayList<mstLifeSkillGames>, sGames: String) : super() {
        this.context = context
        this.lifeskillgame = lifeskillgame
        this.sGames = sGames
    }

    override fun getCount(): Int {
        return lifeskillgame.size
    }

    /**
     * Returns the position itself rather than the game object, so code that needs the row's game
     * reads lifeskillgame[position].
     */
    override fun getItem(position: Int): Any {
        return position
    }

    override fun getItemId(position: Int): Long {
        return 0
    }

    override fun getView(
        position: Int,
        convertView: View?,
        parent: ViewGroup?
    ): View {
        var vi = convertView
        if (vi == null) {
            val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            vi = View(context)
            // convertView is reused when the grid recycles a row, and grid_discuss is inflated
            // only when none is given.
            vi = inflater.inflate(R.layout.grid_discuss, null)
        }
        global = context.applicationContext as Global
        dataProvider = DataProvider(context)

        val chkdiscuss = vi!!.findViewById<View>(R.id.chkdiscuss) as CheckBox
        val gridcommobfillidlife = vi.findViewById<View>(R.id.gridcommobfillidlife) as TextView

        gridcommobfillidlife.setText(lifeskillgame[position].gameNo.toString())
        chkdiscuss.text = lifeskillgame[position].game.toString()

        // The checked state is set in both branches because a recycled row keeps the tick from
        // whatever game it showed last.
        if (checkID(lifeskillgame[position].gameNo, sGames) == 1) {
            chkdiscuss.isChecked = true

        } else {
            chkdiscuss.isChecked = false
        }
        return vi
    }

    // Returns 1 when sGlobalgameno appears in the comma-separated sGames list, otherwise 0
    private fun checkID(sGlobalgameno: Int, sGames: String?): Int {
        var status = 0

        // A null, empty or literal "null" string leaves status at 0, so no row is ticked.
        if (sGames != null && !sGames.equals(
                "null",
                ignoreCase = true
            ) && sGames.length > 0
        ) {
            // Splits on commas and drops trailing empty pieces, so "3,7," becomes ["3","7"]; for
            // gameNo 7 the loop stops at "7" and returns 1.
            val sSplit = sGames.split("\\,".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            for (sgameno in sSplit) {

                // A piece that is not a plain integer, such as " 7" or the empty middle piece of
                // "3,,7", makes toInt throw NumberFormatException.
                val d = sgameno.toInt()

                if (d == sGlobalgameno) {
                    status = 1

                    break
                }
            }
        }
        return status
    }
}
