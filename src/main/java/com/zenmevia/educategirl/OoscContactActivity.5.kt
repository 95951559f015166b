package com.zenmevia.educategirl

import android.app.Activity
import android.widget.ArrayAdapter
import android.widget.GridView
import android.widget.Spinner
import android.widget.TableRow
import android.widget.TextView
import com.zenmevia.adapter.AwarenessAdapter
import com.zenmevia.dataprovider.DataProvider
import com.zenmevia.`object`.TBl_MstSchool
import com.zenmevia.`object`.Tbl_mstLookup
import com.zenmevia.utility.ValidateNew
import java.util.ArrayList
import java.util.HashMap

class OoscContactActivity : Activity() {
    private var validate: ValidateNew? = null
    private var globalState: Global? = null

    private var dataprovider: DataProvider? = null

    private var adapter: ArrayAdapter<String>? = null
    private var tblyojnaOther: TableRow? = null
    private var tblyojnaOthervalue: TableRow? = null
    private var tblyojnaOther1: TableRow? = null
    private var tblyojnaOthervalue1: TableRow? = null
    private var tvyojnaOther: TextView? = null
    private var tvyojnaOther1: TextView? = null
    private var lookup: ArrayList<Tbl_mstLookup>? = ArrayList()
    private var school: ArrayList<TBl_MstSchool> = ArrayList()
    private var stateCode = ""

    private var isMaitri = 0

    /**
     * Spinner position 0 is the "Select" item, so position p maps to query row p-1; 0 is returned
     * when nothing is chosen.
     */
    fun returnIDfailedReason(spin: Spinner): Int {
        var failedReason = ArrayList<HashMap<String, String>>()

        // This query is run again on each call, and its filter and ORDER BY must match the rows
        // the spinner shows, or the position picks a different code. For example, position 2 reads
        // row 1, the second 'UNS' code after codes 4 and 5 are dropped.
        failedReason = dataprovider!!.getDynamicVal("Select * from mstLookup where LookupFlag = 'UNS' and Language=1 and LookupCode not in (4,5) order by LookupCode")
        var langid = 0
        langid = spin.selectedItemPosition
        if (langid > 0) {
            try {
                // A position past the end of the query rows throws here; the exception is caught
                // and the method falls through to 0.
                return validate!!.returnintValue(failedReason[langid - 1]["LookupCode"])
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
        return 0
    }
    fun returnIDRelation(spin: Spinner): Int {
        var failedReason = ArrayList<HashMap<String, String>>()

        failedReason = dataprovider!!.getDynamicVal("Select * from mstLookup where LookupFlag = 'ANS' and Language=1 and LookupCode not in (4,5) order by LookupCode")
        var langid = 0
        langid = spin.selectedItemPosition
        if (langid > 0) {
            try {
                return validate!!.returnintValue(failedReason[langid - 1]["LookupCode"])
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
        return 0
    }
    fun returnIDnotsharemob(spin: Spinner?): Int {
        var failedReason = ArrayList<HashMap<String, String>>()

        // Only code 4 is excluded here, unlike the two methods above, which exclude both 4 and 5.
        failedReason = dataprovider!!.getDynamicVal("Select * from mstLookup where LookupFlag = 'MRE' and Language=1 and LookupCode not in (4) order by LookupCode")
        var langid = 0
        langid = spin!!.selectedItemPosition
        if (langid > 0) {
            try {
                return validate!!.returnintValue(failedReason[langid - 1]["LookupCode"])
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
        return 0
    }
    fun fillNotEnrollReason(genSpinner: Spinner) {

        try {

            val failedReason = dataprovider!!.getDynamicVal("Select * from mstLookup where LookupFlag = 'NTE' and Language=1 and LookupCode not in (1) order by LookupCode")
            if (failedReason != null) {
                // One extra slot at the front holds "Select", which keeps every description one
                // position after its row index.
                val mStringBuilder = arrayOfNulls<String>(failedReason.size + 1)
                mStringBuilder[0] = "Select"

                for (i in failedReason.indices) {
                    mStringBuilder[i + 1] = failedReason[i]["Description"]
                }
                adapter = ArrayAdapter(this, R.layout.custom_spinner_item,
                    mStringBuilder)
                genSpinner.adapter = adapter
            }
        } catch (e: Exception) {

            e.printStackTrace()
        }

    }
    fun returnIDNotEnrollReason(spin: Spinner): Int {
        var failedReason = ArrayList<HashMap<String, String>>()

        failedReason = dataprovider!!.getDynamicVal("Select * from mstLookup where LookupFlag = 'NTE' and Language=1 and LookupCode not in (1) order by LookupCode")
        var langid = 0
        langid = spin.selectedItemPosition
        if (langid > 0) {
            try {
                return validate!!.returnintValue(failedReason[langid - 1]["LookupCode"])
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
        return 0
    }
    /**
     * Returns 0 when the id is not found, which selects the "Select" item.
     */
    fun returnpositionNotEnrollReason(id: Int): Int {
        var failedReason = ArrayList<HashMap<String, String>>()
        failedReason = dataprovider!!.getDynamicVal("Select * from mstLookup where LookupFlag = 'NTE' and Language=1 and LookupCode not in (1) order by LookupCode")

        // position of the last matching entry, offset by the "Select" item
        var pos = 0

        for (i in failedReason.indices) {

            if (id == validate!!.returnintValue(failedReason[i]["LookupCode"])) pos = i + 1

        }

        return pos

    }
    fun fillContact(genSpinner: Spinner?) {
        try {
            // With isMaitri set to 1, the list holds only code 6, so position 1 is the only real
            // choice.
            val strQuery : String = if(isMaitri== 1 ) {
                "Select * from mstLookup where LookupFlag = 'PLC' and LookupCode=6 and Language=1 order by SeqNo"

            } else{
                "Select * from mstLookup where LookupFlag = 'PLC' and Language=1 order by SeqNo"

            }
            val districtenglishcode = dataprovider!!.getDynamicVal(strQuery)
            if (districtenglishcode != null) {
                val mStringBuilder = arrayOfNulls<String>(districtenglishcode.size + 1)
                mStringBuilder[0] = "Select"

                for (i in districtenglishcode.indices) {
                    mStringBuilder[i + 1] = districtenglishcode[i]["Description"]
                }
                adapter = ArrayAdapter(this, R.layout.customspinnerlatest, mStringBuilder)
                genSpinner!!.adapter = adapter
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun returnIDContact(spin: Spinner?): Int {

        // Must build the same query as fillContact, or positions shift against the shown list.
        val strQuery: String = if(isMaitri==1){
            "Select * from mstLookup where LookupFlag = 'PLC' and LookupCode=6 and Language=1 order by SeqNo"
        }else{
            "Select * from mstLookup where LookupFlag = 'PLC' and Language=1 order by SeqNo"
        }

        var mstFammember = ArrayList<HashMap<String, String>>()

        mstFammember = dataprovider!!.getDynamicVal(strQuery)
        val langid = spin!!.selectedItemPosition
        if (langid > 0) {
            try {
                return validate!!.returnintValue(mstFammember[langid - 1]["LookupCode"])
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
        return 0
    }

    fun returnIDClass(spin: Spinner): Int {
        var mstFammember = ArrayList<HashMap<String, String>>()
        // Assumes the spinner lists the same rows in the same order as this query, with codes 18
        // and 99 left out.
        mstFammember = dataprovider!!.getDynamicVal("Select * from mstLookup where LookupFlag = 'CL' and Language=0  and LookupCode NOT in (18,99) order by LookupCode ")
        val langid = spin.selectedItemPosition
        if (langid > 0) {
            try {
                return validate!!.returnintValue(mstFammember[langid - 1]["LookupCode"])
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
        return 0
    }

    fun returnpositionContact(id: Int): Int {
        val strQuery : String = if(isMaitri==1){
            "Select * from mstLookup where LookupFlag = 'PLC' and LookupCode=6 and Language=1 order by SeqNo"
        }else{
            "Select * from mstLookup where LookupFlag = 'PLC' and Language=1 order by SeqNo"
        }

        var mstFammember = ArrayList<HashMap<String, String>>()
        mstFammember = dataprovider!!.getDynamicVal(strQuery)

        var pos = 0

        for (i in mstFammember.indices) {

            // The last match wins, so a repeated code resolves to its later position.
            if (id == validate!!.returnintValue(mstFammember[i]["LookupCode"])) pos = i + 1

        }

        return pos

    }

    fun returnpositionClass(id: Int): Int {
        var mstFammember = ArrayList<HashMap<String, String>>()
        mstFammember = dataprovider!!.getDynamicVal("Select * from mstLookup where LookupFlag = 'CL' and Language=0  and LookupCode NOT in (18,99) order by LookupCode ")
        var pos = 0

        for (i in mstFammember.indices) {

            if (id == validate!!.returnintValue(mstFammember[i]["LookupCode"])) pos = i + 1

        }

        return pos

    }


    fun fillSpinner(flag: String?, genSpinner: Spinner?, langid: Int) {
        try {
            // This overwrites the shared lookup list that fillCheckBoxAwareness also reads and
            // replaces.
            lookup = dataprovider!!.getTbl_mstLookup2(flag, langid)

            if (lookup != null) {
                val mStringBuilder = arrayOfNulls<String>(lookup!!.size + 1)
                mStringBuilder[0] = "Select"
                for (i in lookup!!.indices) {
                    mStringBuilder[i + 1] = lookup!![i].description
                }
                adapter = ArrayAdapter(this, R.layout.customspinnerlatest, mStringBuilder)
                genSpinner!!.adapter = adapter
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    fun fillSpinnerClass(flag: String?, genSpinner: Spinner) {
        try {
            lookup = dataprovider!!.getTbl_mstLookupClass(flag, 0)
            if (lookup != null) {
                val mStringBuilder = arrayOfNulls<String>(lookup!!.size + 1)
                mStringBuilder[0] = "Select"
                for (i in lookup!!.indices) {
                    mStringBuilder[i + 1] = lookup!![i].description
                }
                adapter = ArrayAdapter(this, R.layout.custom_spinner_item, mStringBuilder)
                genSpinner.adapter = adapter
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    fun fillSpinnerSchool(genSpinner: Spinner?) {
        try {
            school = dataprovider!!.getTBl_MstSchool(globalState!!.sGlobalVillage, 1)
            val size = school.size
            // This checks lookup, not school, so it depends on the state an earlier fill left
            // behind.
            if (lookup != null) {
                // Two extra slots hold "Select" and the trailing other-school label. For example,
                // 3 schools give 5 items: Select, the 3 names, and the label.
                val mStringBuilder = arrayOfNulls<String>(size + 2)
                mStringBuilder[0] = "Select"
                for (i in school.indices) {
                    mStringBuilder[i + 1] = school[i].name

                }
                // Index size+1 is the last slot, which returnSchoolPos returns for "99-" codes.
                mStringBuilder[size + 1] = "अन्य विद्यालय"

                adapter = ArrayAdapter(this, R.layout.custom_spinner_item, mStringBuilder)
                genSpinner!!.adapter = adapter
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    fun returnSchoolid(position: Int): String {
        school = dataprovider!!.getTBl_MstSchool(globalState!!.sGlobalVillage, 1)

        val schoolid: String
        val langid = position
        // Position 0 is "Select" and gives an empty id; other positions read row position-1 of a
        // fresh query for the current village.
        if (langid > 0) {
            schoolid = school[langid - 1].schoolCodeId
        } else {
            schoolid = ""
        }
        return schoolid
    }

    /**
     * A null schoolid throws at the !! below.
     */
    fun returnSchoolPos(schoolid: String?): Int {
        school = dataprovider!!.getTBl_MstSchool(globalState!!.sGlobalVillage, 1)
        // "99-" codes stand for the extra "other school" item after the list
        if(schoolid!!.startsWith("99-")){
            return school.size+1
        }else{
            var pos : Int = 0
            for (i in school.indices) {
                // A code that matches no school leaves pos at 0, the "Select" item.
                if (schoolid == school[i].schoolCodeId.toString()) pos = i + 1
            }
        return pos

        }

    }



    /**
     * The six table rows and text views, and sValuescommcat, must be set before this call, since
     * each is passed with !!. An empty lookup list leaves the grid's adapter as it was.
     */
    fun fillCheckBoxAwareness(flag: String?, grid: GridView?, sValuescommcat: String?) {
        lookup = dataprovider!!.getTbl_mstLookup2(flag, 1)
        if (lookup != null) {
            if (lookup!!.size > 0) {
                grid!!.adapter = AwarenessAdapter(this@OoscContactActivity, lookup!!, sValuescommcat!!, tblyojnaOther!!, tblyojnaOthervalue!!, tvyojnaOther!!, tblyojnaOther1!!, tblyojnaOthervalue1!!, tvyojnaOther1!!,stateCode)

            }
        }
    }
}
