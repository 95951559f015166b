package com.zenmevia.educategirl

import android.app.Activity
import android.widget.ArrayAdapter
import android.widget.Spinner
import com.zenmevia.dataprovider.DataProvider
import com.zenmevia.utility.ValidateNew

// Helpers of the Verified activity that map the class spinner's selection to and from
// lookup codes, and the setup of the home visit spinner.
class Verified : Activity() {
    private var dataProvider: DataProvider? = null
    private var validate: ValidateNew? = null
    private var spinhomevisit: Spinner? = null

    private var adapter: ArrayAdapter<String>? = null
    fun returnIDClass(spin: Spinner): Int {
        var classlist = ArrayList<HashMap<String, String>>()

        // Positions map to rows only if the spinner lists this query's rows in this same order.
        val where =
            "Select * from mstLookup where LookupFlag = 'CL' and Language=0  and LookupCode NOT in (18,99) order by LookupCode "
        classlist = dataProvider!!.getDynamicVal(where)

        val pos = spin.selectedItemPosition
        try {
            // Position 0 is the "Select" entry, so list rows start at position 1
            if (pos > 0) {
                return validate!!.returnintValue(classlist[pos - 1]["LookupCode"])
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Returned for "Select" and when the lookup throws, e.g. a position past the list end.
        return 0

    }

    fun returnpositionClass(code: Int): Int {
        var classlist = ArrayList<HashMap<String, String>>()
        val where =
            "Select * from mstLookup where LookupFlag = 'CL' and Language=0  and LookupCode NOT in (18,99) order by LookupCode "
        classlist = dataProvider!!.getDynamicVal(where)

        val len = classlist.size
        var pos = 0
        for (i in 0 until len) {
            if (code == validate!!.returnintValue(classlist[i]["LookupCode"])) {
                // Shifted by one for the leading "Select" entry. The loop never breaks, so with
                // duplicate codes the last match wins, and no match leaves 0.
                pos = i + 1
            }
        }
        return pos
    }

    fun fillHomevisit() {
        try {
            // Entry 0 is a "Select" placeholder.
            val msHV =
                arrayOf("Select", "संपर्क सफल", "संपर्क असफल")
            adapter = ArrayAdapter(this, R.layout.customspinnerlatest, msHV)
            spinhomevisit!!.adapter = adapter
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


}
