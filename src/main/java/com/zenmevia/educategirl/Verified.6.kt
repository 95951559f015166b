package com.zenmevia.educategirl

import android.app.Activity
import android.view.View
import android.widget.ArrayAdapter
import android.widget.CheckBox
import android.widget.GridView
import android.widget.Spinner
import android.widget.TableRow
import com.zenmevia.adapter.VillageImpTBVerifyAdapter
import com.zenmevia.dataprovider.DataProvider
import com.zenmevia.`object`.MSTtopicDiscuss

public class Verified : Activity() {

    private lateinit var dataProvider: DataProvider
    private var adapter: ArrayAdapter<String>? = null
    private var topicDiscuss1: ArrayList<MSTtopicDiscuss> = ArrayList<MSTtopicDiscuss>()
    private lateinit var global: Global
    private lateinit var gridvisit: GridView
    private lateinit var tblTBvisit: TableRow
    private lateinit var spin_TBvisit: Spinner

    fun fillVisit(sValuescommcat: String) {
        topicDiscuss1 = dataProvider.getMSTtopicDiscuss(global.getiGlobalLangID(), 79)
        // When the list is empty, the grid keeps its previous adapter.
        if (topicDiscuss1 != null && topicDiscuss1.size > 0) {
            gridvisit.adapter = VillageImpTBVerifyAdapter(this, topicDiscuss1, sValuescommcat)
        }
    }

    fun fillTBSpinner(combospinner: Spinner) {
        val sSql = "select * from mstTeamBalika Where VillageCode='" + global.getsGlobalVillage() + "'"
        val arrSpinner: ArrayList<String> = ArrayList()
        val sValtblDetails = dataProvider.getDynamicVal(sSql)
        var icount = sValtblDetails.size
        if (sValtblDetails != null) {
            icount += 1
            // This holds one slot more than the row count for the "Select" placeholder. For
            // example, 3 rows give 4 entries.
            val arrsSpecies = arrayOfNulls<String>(icount)
            arrsSpecies[0] = "Select"
            for (ik in sValtblDetails.indices) {
                arrsSpecies[ik + 1] = sValtblDetails[ik]["TBName"]
            }
            adapter = ArrayAdapter(this, R.layout.customspinnerlatest, arrsSpecies)
            combospinner.adapter = adapter
        }
    }

    fun returnTBID(spin: Spinner): String {
        val sSql = "select * from mstTeamBalika Where VillageCode='" + global.getsGlobalVillage() + "'"
        val arrSpinner: ArrayList<String> = ArrayList()
        val sValtblDetails = dataProvider.getDynamicVal(sSql)
        var iSpin = spin.selectedItemPosition
        try {
            if (iSpin > 0) {
                iSpin -= 1
                // Spinner position 0 is the "Select" entry, so position n maps to row n-1 of the
                // same query. Nothing selected, or a failed lookup, returns an empty string.
                return sValtblDetails[iSpin]["TBCode"]!!
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return ""
    }

    fun returnTBpos(tbcode: String): Int {
        var iSpin = 0
        val sSql = "select * from mstTeamBalika Where VillageCode='" + global.getsGlobalVillage() + "'"
        val arrSpinner: ArrayList<String> = ArrayList()
        val sValtblDetails = dataProvider.getDynamicVal(sSql)
        for (i in sValtblDetails.indices) {
            // Spinner positions are the row index plus one. If several rows share the code, the
            // last one wins, and 0 ("Select") is returned when none match.
            if (tbcode == sValtblDetails[i]["TBCode"].toString()) {
                var ikll = i + 1
                iSpin = ikll
            }
        }
        return iSpin
    }

    fun visibleVisitTB(i: Int, chkdiscuss1: CheckBox) {
        // Only item 12 toggles the row; other indices leave it unchanged.
        if (chkdiscuss1.isChecked && i == 12) {
            tblTBvisit.visibility = View.VISIBLE
        } else if (!chkdiscuss1.isChecked && i == 12) {
            tblTBvisit.visibility = View.GONE
            // Resetting to "Select" makes returnTBID yield an empty string once the row is hidden.
            spin_TBvisit.setSelection(0)
        }
    }

}
