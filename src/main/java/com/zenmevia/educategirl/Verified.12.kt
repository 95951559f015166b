package com.zenmevia.educategirl

import android.annotation.SuppressLint
import android.app.Activity
import android.widget.ArrayAdapter
import android.widget.Spinner
import com.zenmevia.dataprovider.DataProvider
import com.zenmevia.`object`.Tbl_mstLookup
import com.zenmevia.utility.ValidateNew
import java.util.ArrayList

@SuppressLint("SimpleDateFormat", "SetTextI18n")
class Verified : Activity() {

    var dataProvider: DataProvider? = null
    var validate: ValidateNew? = null
    var isMaitri=0

    var adapter: ArrayAdapter<String?>? = null
    var lookup = ArrayList<Tbl_mstLookup>()

    /**
     * Lists the 'UNS' lookup descriptions in English (Language=1), leaving out codes 4 and 5 and
     * ordering by LookupCode. If the query throws, the spinner keeps whatever adapter it had
     * before.
     */
    fun fillfailedReason(genSpinner: Spinner) {
        try {
            val list = ArrayList<String>()
            val state1List = dataProvider!!.getDynamicVal("Select * from mstLookup where LookupFlag = 'UNS' and Language=1 and LookupCode not in (4,5) order by LookupCode")
            if (state1List != null) {
                val value = arrayOfNulls<String>(size = state1List.size + 1)
                value[0] = "Select"
                for (i in state1List.indices) {
                    value[i + 1] = state1List[i]["Description"]
                }
                // Each fill method overwrites this shared field, so it only ever refers to the
                // adapter built most recently.
                adapter = ArrayAdapter<String?>(this, R.layout.customspinnerlatest, value)
                genSpinner.adapter = adapter
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    fun fillRelationOOSC(genSpinner: Spinner) {
        try {
            val list = ArrayList<String>()
            val state1List = dataProvider!!.getDynamicVal("Select * from mstLookup where LookupFlag = 'ANS' and Language=1 and LookupCode not in (4,5) order by LookupCode")
            if (state1List != null) {
                val value = arrayOfNulls<String>(size = state1List.size + 1)
                value[0] = "Select"
                for (i in state1List.indices) {
                    value[i + 1] = state1List[i]["Description"]
                }
                adapter = ArrayAdapter<String?>(this, R.layout.customspinnerlatest, value)
                genSpinner.adapter = adapter
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    fun fillNotSharemob(genSpinner: Spinner) {
        try {
            val list = ArrayList<String>()
            val state1List = dataProvider!!.getDynamicVal("Select * from mstLookup where LookupFlag = 'MRE' and Language=1 and LookupCode not in (4) order by LookupCode")
            if (state1List != null) {
                val value = arrayOfNulls<String>(size = state1List.size + 1)
                value[0] = "Select"
                for (i in state1List.indices) {
                    value[i + 1] = state1List[i]["Description"]
                }
                adapter = ArrayAdapter<String?>(this, R.layout.customspinnerlatest, value)
                genSpinner.adapter = adapter
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    /**
     * Maps a stored LookupCode to its spinner position. For example, with remaining codes 1, 2, 3,
     * 6, 7, code 6 is row 3 and so position 4. A code that is not in the list returns 0, which
     * selects "Select".
     */
    fun returnpositionfailedReason(i: Int): Int {
        var k = 0
        val list = ArrayList<String>()
        val state1List =
            dataProvider!!.getDynamicVal("Select * from mstLookup where LookupFlag = 'UNS' and Language=1 and LookupCode not in (4,5) order by LookupCode")

        // The loop never breaks, so if a code appears twice the last matching row wins.
        for (j in 0 until state1List.size) {
            if (i == validate!!.returnintValue(state1List[j]["LookupCode"])) {
                k = j + 1
            }
        }

        return k
    }
    fun returnpositionRelation(i: Int): Int {
        var k = 0
        val list = ArrayList<String>()
        val state1List =
            dataProvider!!.getDynamicVal("Select * from mstLookup where LookupFlag = 'ANS' and Language=1 and LookupCode not in (4,5) order by LookupCode")

        for (j in 0 until state1List.size) {
            if (i == validate!!.returnintValue(state1List[j]["LookupCode"])) {
                k = j + 1
            }
        }

        return k
    }
    fun returnpositionNotsharemob(i: Int): Int {
        var k = 0
        val list = ArrayList<String>()
        val state1List =
            dataProvider!!.getDynamicVal("Select * from mstLookup where LookupFlag = 'MRE' and Language=1 and LookupCode not in (4) order by LookupCode")

        for (j in 0 until state1List.size) {
            if (i == validate!!.returnintValue(state1List[j]["LookupCode"])) {
                k = j + 1
            }
        }

        return k
    }
    /**
     * Does the reverse of returnpositionfailedReason. Position 4 reads state1List[3] and returns
     * its LookupCode. The placeholder at position 0 returns 0.
     */
    fun returnIDfailedReason(spin: Spinner): Int {
        var id = 0
        val list = ArrayList<String>()
        val state1List =
            dataProvider!!.getDynamicVal("Select * from mstLookup where LookupFlag = 'UNS' and Language=1 and LookupCode not in (4,5) order by LookupCode")

        val myPos = spin.selectedItemPosition
        if (myPos > 0) {
            // If the lookup rows changed after the spinner was filled, the index can fall outside
            // the list. The catch then leaves id as 0.
            try {
                id = validate!!.returnintValue(state1List[myPos - 1]["LookupCode"])
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return id
    }
    fun returnIDRelation(spin: Spinner): Int {
        var id = 0
        val list = ArrayList<String>()
        val state1List =
            dataProvider!!.getDynamicVal("Select * from mstLookup where LookupFlag = 'ANS' and Language=1 and LookupCode not in (4,5) order by LookupCode")

        val myPos = spin.selectedItemPosition
        if (myPos > 0) {
            try {
                id = validate!!.returnintValue(state1List[myPos - 1]["LookupCode"])
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return id
    }
    fun returnIDnotsharemob(spin: Spinner): Int {
        var id = 0
        val list = ArrayList<String>()
        val state1List =
            dataProvider!!.getDynamicVal("Select * from mstLookup where LookupFlag = 'MRE' and Language=1 and LookupCode not in (4) order by LookupCode")

        val myPos = spin.selectedItemPosition
        if (myPos > 0) {
            try {
                id = validate!!.returnintValue(state1List[myPos - 1]["LookupCode"])
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return id
    }
    /**
     * The 'NTE' reason list leaves out code 1, and returnIDNotEnrollReason and
     * returnpositionNotEnrollReason leave it out as well.
     */
    fun fillNotEnrollReason(genSpinner: Spinner) {
        try {
            val list = ArrayList<String>()
            val state1List = dataProvider!!.getDynamicVal("Select * from mstLookup where LookupFlag = 'NTE' and Language=1 and LookupCode not in (1) order by LookupCode")
            if (state1List != null) {
                val value = arrayOfNulls<String>(size = state1List.size + 1)
                value[0] = "Select"
                for (i in state1List.indices) {
                    value[i + 1] = state1List[i]["Description"]
                }
                adapter = ArrayAdapter<String?>(this, R.layout.customspinnerlatest, value)
                genSpinner.adapter = adapter
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    fun returnIDNotEnrollReason(spin: Spinner): Int {
        var id = 0
        val list = ArrayList<String>()
        val state1List = dataProvider!!.getDynamicVal("Select * from mstLookup where LookupFlag = 'NTE' and Language=1 and LookupCode not in (1) order by LookupCode")

        val myPos = spin.selectedItemPosition
        if (myPos > 0) {
            try {
                id = validate!!.returnintValue(state1List[myPos - 1]["LookupCode"])
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return id
    }
    fun returnpositionNotEnrollReason(i: Int): Int {
        var k = 0
        val list = ArrayList<String>()
        val state1List = dataProvider!!.getDynamicVal("Select * from mstLookup where LookupFlag = 'NTE' and Language=1 and LookupCode not in (1) order by LookupCode")
        for (j in 0 until state1List.size) {
            if (i == validate!!.returnintValue(state1List[j]["LookupCode"])) {
                k = j + 1
            }
        }
        return k
    }
    fun fillContactType(genSpinner: Spinner) {
        try {
            val list = ArrayList<String>()
            // Only code 2 is selected, so the spinner shows "Select" plus the 'TOC' rows with that
            // code. Here rows are ordered by SeqNo, not LookupCode, and the two matching methods
            // use the same order.
            val state1List = dataProvider!!.getDynamicVal("Select * from mstLookup where LookupFlag = 'TOC' and LookupCode in (2) and Language=1 order by SeqNo")
            if (state1List != null) {
                val value = arrayOfNulls<String>(size = state1List.size + 1)
                value[0] = "Select"
                for (i in state1List.indices) {
                    value[i + 1] = state1List[i]["Description"]
                }
                adapter = ArrayAdapter<String?>(this, R.layout.customspinnerlatest, value)
                genSpinner.adapter = adapter
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    fun returnIDContactType(spin: Spinner): Int {
        var id = 0
        val list = ArrayList<String>()
        val state1List = dataProvider!!.getDynamicVal("Select * from mstLookup where LookupFlag = 'TOC' and LookupCode in (2) and Language=1 order by SeqNo")
        val myPos = spin.selectedItemPosition
        if (myPos > 0) {
            try {
                id = validate!!.returnintValue(state1List[myPos - 1]["LookupCode"])
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return id
    }
    fun returnpositionContactType(i: Int): Int {
        var k = 0
        val list = ArrayList<String>()
        val state1List = dataProvider!!.getDynamicVal("Select * from mstLookup where LookupFlag = 'TOC' and LookupCode in (2) and Language=1 order by SeqNo")
        for (j in 0 until state1List.size) {
            if (i == validate!!.returnintValue(state1List[j]["LookupCode"])) {
                k = j + 1
            }
        }
        return k
    }
    /**
     * The list depends on isMaitri at the moment it is built. If isMaitri changes between filling
     * and reading back, returnIDContact and returnpositionContact run a different query and return
     * wrong codes or positions.
     */
    fun fillContact(genSpinner: Spinner) {

        try {
            var sql=""
            // When isMaitri is 1, only 'PLC' code 6 is offered. Any other value offers every 'PLC'
            // row.
            if(isMaitri == 1){
                sql = "Select * from mstLookup where LookupFlag = 'PLC' and LookupCode=6 and Language=1 order by SeqNo"
            }else{
                sql = "Select * from mstLookup where LookupFlag = 'PLC' and Language=1 order by SeqNo"
            }
            val list = ArrayList<String>()
            val state1List = dataProvider!!.getDynamicVal(sql)
            if (state1List != null) {
                val value = arrayOfNulls<String>(size = state1List.size + 1)
                value[0] = "Select"
                for (i in state1List.indices) {
                    value[i + 1] = state1List[i]["Description"]
                }
                adapter = ArrayAdapter<String?>(this, R.layout.customspinnerlatest, value)
                genSpinner.adapter = adapter
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    fun returnIDContact(spin: Spinner): Int {
        var id = 0
        var sql=""
        if(isMaitri == 1){
            sql = "Select * from mstLookup where LookupFlag = 'PLC' and LookupCode=6 and Language=1 order by SeqNo"
        }else{
            sql = "Select * from mstLookup where LookupFlag = 'PLC' and Language=1 order by SeqNo"
        }
        val list = ArrayList<String>()
        val state1List = dataProvider!!.getDynamicVal(sql)
        val myPos = spin.selectedItemPosition
        if (myPos > 0) {
            try {
                id = validate!!.returnintValue(state1List[myPos - 1]["LookupCode"])
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return id
    }
    /**
     * With isMaitri set to 1, code 6 maps to position 1 and every other code maps to 0.
     */
    fun returnpositionContact(i: Int): Int {
        var k = 0
        var sql=""
        if(isMaitri == 1){
            sql = "Select * from mstLookup where LookupFlag = 'PLC' and LookupCode=6 and Language=1 order by SeqNo"
        }else{
            sql = "Select * from mstLookup where LookupFlag = 'PLC' and Language=1 order by SeqNo"
        }
        val list = ArrayList<String>()
        val state1List = dataProvider!!.getDynamicVal(sql)
        for (j in 0 until state1List.size) {
            if (i == validate!!.returnintValue(state1List[j]["LookupCode"])) {
                k = j + 1
            }
        }
        return k
    }
    /**
     * Fills from getTbl_mstLookup2 in the given language. The rows are also kept in lookup, which
     * a later fillSpinner or fillSpinnerClass call replaces, so callers that read lookup see only
     * the most recent list.
     */
    fun fillSpinner(flag: String?, genSpinner: Spinner, langID: Int) {
        try {
            lookup = dataProvider!!.getTbl_mstLookup2(flag, langID)
            // The array has one extra slot for the "Select" placeholder, so N rows give N + 1
            // entries.
            val value = arrayOfNulls<String>(size = lookup.size + 1)
            if (lookup != null) {
                value[0] = "Select"
                for (i in lookup.indices) {
                    value[i + 1] = lookup[i].description
                }
                adapter = ArrayAdapter<String?>(this, R.layout.customspinnerlatest, value)
                genSpinner.adapter = adapter
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    /**
     * Uses getTbl_mstLookupClass with a fixed second argument of 0 and shares lookup and adapter
     * with fillSpinner.
     */
    fun fillSpinnerClass(flag: String?, genSpinner: Spinner) {
        try {
            lookup = dataProvider!!.getTbl_mstLookupClass(flag,0)
            val value = arrayOfNulls<String>(size = lookup.size + 1)
            if (lookup != null) {
                value[0] = "Select"
                for (i in lookup.indices) {
                    value[i + 1] = lookup[i].description
                }
                adapter = ArrayAdapter<String?>(this, R.layout.customspinnerlatest, value)
                genSpinner.adapter = adapter
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
