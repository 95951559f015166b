package com.zenmevia.educategirl

import android.app.Activity
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.GridView
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TableRow
import android.widget.TextView
import com.zenmevia.adapter.AwarenessAdapter1CIOOSG
import com.zenmevia.adapter.AwarenessAdapterCIOOSG
import com.zenmevia.adapter.OOSCActivityAdapter
import com.zenmevia.dataprovider.DataProvider
import com.zenmevia.`object`.TBl_MstSchool
import com.zenmevia.`object`.Tbl_mstLookup
import java.util.ArrayList

class Verified : Activity() {

    private var global: Global? = null
    private var dataProvider: DataProvider? = null
    private var adapter: ArrayAdapter<String>? = null
    private var lookup = ArrayList<Tbl_mstLookup>()

    private var tblyojnaOther: TableRow? = null
    private var tblyojnaOthervalue: TableRow? = null
    private var tvyojnaOther: TextView? = null
    private var tblyojnaOther1: TableRow? = null
    private var tblyojnaOthervalue1: TableRow? = null
    private var tvyojnaOther1: TextView? = null
    private var stateCode: String = ""
    private var school: ArrayList<TBl_MstSchool> = ArrayList()

    fun fillSpinnerSchool(genSpinner: Spinner) {

        try {
            school = dataProvider!!.getTBl_MstSchool(global!!.getsGlobalVillage(),1)

            // The list holds "Select", then each school, then the "other" entry. For example, 3
            // schools give 5 slots, with "other" at index 4.
            val s = arrayOfNulls<String>(school!!.size + 2)
            if (lookup != null) {
                s[0] = "Select"

                var i = 0
                while (i < school!!.size) {
                    s[i + 1] = school!![i].name
                    i++
                }

                // Last entry lets the user pick a school that is not in the list
                s[school!!.size + 1] = "अन्य विद्यालय"

                adapter = ArrayAdapter(this, R.layout.customspinnerlatest, s)
                genSpinner.adapter = adapter
            }

        } catch (e: Exception) {

            e.printStackTrace()
        }

    }

    fun returnSchoolidOOSC(selectedItemPosition: Int): String {
        var lookupcode = ""

        // The list is reloaded for the current village so that positions line up with the spinner
        // filled by fillSpinnerSchool.
        school = dataProvider!!.getTBl_MstSchool(global!!.getsGlobalVillage(),1)

        // Position 0 is the "Select" placeholder and yields an empty id.
        if (selectedItemPosition > 0)

        {

            lookupcode = school!!.get(selectedItemPosition - 1).schoolCodeId

        } else {
            lookupcode = ""
        }
        return lookupcode
    }

    fun returnSchoolPos(id: String): Int {
        var i = 0
        var selectedposition = 0
        school = dataProvider!!.getTBl_MstSchool(global!!.getsGlobalVillage(),  1)
        // Ids starting with "99-" map to the last spinner slot, the "other school" entry, which is
        // at school.size + 1.
        if(id.startsWith("99-")){
            selectedposition = school!!.size + 1
        }
        else {

            while (i < school!!.size) {
                if (id == school!![i].schoolCodeId.toString()) {
                    // Slot 0 is "Select", so a school at list index i sits at position i + 1. With
                    // no match the result stays 0, and with duplicates the last match wins.
                    selectedposition = i + 1
                }
                i++
            }
        }

        return selectedposition
    }

    fun fillCheckBoxAwareness(
        flag: String?,
        grid: GridView,
        sValuescommcat: String?
    ) {
        // The yojna rows and text views must be set before this call, or the !! accesses throw.
        lookup = dataProvider!!.getTbl_mstLookup2(flag,1)

        // An empty lookup list leaves the grid's existing adapter in place.
        if (lookup != null && lookup!!.size > 0) {

            grid.adapter = AwarenessAdapterCIOOSG(
                this, lookup!!, sValuescommcat,
                tblyojnaOther!!, tblyojnaOthervalue!!, tvyojnaOther!!, tblyojnaOther1!!, tblyojnaOthervalue1!!,
                tvyojnaOther1!!, stateCode
            )
        }

    }
    fun fillCheckBoxAwareness1(
        flag: String?,
        grid: GridView,
        sValuescommcat: String?,
        tblyojna: TableRow, tblyojnavalue: TableRow, tvyojna: TextView,  tblyojna1: TableRow, tblyojnavalue1: TableRow, tvyojna1: TextView
    ) {
        lookup = dataProvider!!.getTbl_mstLookup2(flag,1)

        if (lookup != null && lookup!!.size > 0) {

            grid.adapter = AwarenessAdapter1CIOOSG(
                this, lookup!!, sValuescommcat,grid,
               tblyojna, tblyojnavalue, tvyojna, tblyojna1, tblyojnavalue1,tvyojna1, stateCode
            )
        }

    }

    fun fillCheckBox(flag: String?, grid: GridView, sValuescommcat: String?) {
        lookup = dataProvider!!.getTbl_mstLookup2(flag, 1)

        if (lookup != null && lookup!!.size > 0) {

            grid.adapter = OOSCActivityAdapter(this, lookup!!, sValuescommcat!!)
        }

    }
    fun returnposition(flag: String?, i: Int,langId:Int): Int {
        var lookupFinal = ArrayList<Tbl_mstLookup>()
        lookupFinal = dataProvider!!.getTbl_mstLookup2(flag,langId)
        var ipos = 0
        for (j in 0 until lookupFinal.size) {
            if (i==lookupFinal[j].lookupCode)
            {
                // Positions count from 1 to match spinners with a placeholder in slot 0. An
                // unmatched code gives 0.
                ipos=j+1
            }
        }

        return ipos
    }
    fun returnID(spin: Spinner, flag: String?, langId: Int): Int {
        var lookupcode = 0
        var lookup = ArrayList<Tbl_mstLookup>()
        lookup = dataProvider!!.getTbl_mstLookup2(flag,langId)

        // Position 0 is the placeholder and maps to code 0.
        if (spin.selectedItemPosition > 0)

        {
            try {
                lookupcode = lookup!![spin.selectedItemPosition - 1].lookupCode

            } catch (e: Exception) {
                e.printStackTrace()
            }

        } else {

            lookupcode = 0
        }
        return lookupcode
    }

    /**
     * Returns 1 when every check passes. Otherwise it returns the code of the first failing check,
     * in order: class 15, session 16, school 4, other-school text 20.
     */
    fun checkValidationSchChild2(spin_class: Spinner, spin_enrollment_session: Spinner,spin_school_:Spinner,lay_other_school_: LinearLayout,et_other_school_:EditText): Int {
        var flag = 1
        if (spin_class.selectedItemPosition == 0) {
            flag = 15
        } else if (spin_enrollment_session.selectedItemPosition == 0) {
            flag = 16
        } else if (spin_school_.selectedItemPosition == 0) {
            flag = 4
        } else if(et_other_school_.text.toString().length==0 && lay_other_school_.visibility ==0){
            flag= 20
        }

        return flag
    }

}
