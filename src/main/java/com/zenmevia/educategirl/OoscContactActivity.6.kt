package com.zenmevia.educategirl

import android.app.Activity
import android.widget.EditText
import android.widget.GridView
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TableRow
import android.widget.TextView
import com.zenmevia.adapter.AwarenessAdapter1
import com.zenmevia.adapter.OOSCActivityAdapter
import com.zenmevia.adapter.OOSCChildHomeContactAdapter
import com.zenmevia.adapter.OOSCChildListAdapter
import com.zenmevia.adapter.OOSCChildSchoolContactAdapter
import com.zenmevia.dataprovider.DataProvider
import com.zenmevia.`object`.Tbl_DTD
import com.zenmevia.`object`.Tbl_mstLookup

class OoscContactActivity : Activity() {
    var lookup: ArrayList<Tbl_mstLookup>? = ArrayList<Tbl_mstLookup>()
    private var dtd = ArrayList<Tbl_DTD>()
    private var sSchool = ""
    private var gridchildContact: GridView? = null
    private var gridchildSchool: GridView? = null
    private var gridchilddetails: GridView? = null
    private var stateCode : String =""
    private var incondition : String =""
    private var dataprovider: DataProvider? = null
    private var g: Global? = null
    private var tvyojnaOther: TextView? = null
    private var tvyojnaOther1: TextView? = null



    fun fillCheckBoxAwareness1(
        flag: String?, grid: GridView, sValuescommcat: String?, tblyojna: TableRow, tblyojnavalue: TableRow, tvyojna: TextView, tblyojna1: TableRow, tblyojnavalue1: TableRow, tvyojna1: TextView
    ) {
        lookup = dataprovider!!.getTbl_mstLookup2(flag, 1)
        if (lookup != null) if (lookup!!.size > 0) {
            grid.adapter = AwarenessAdapter1(
                this, lookup!!, sValuescommcat!!, grid, tblyojna, tblyojnavalue, tvyojna, tblyojna1, tblyojnavalue1, tvyojna1, stateCode
            )
        }
    }



    fun fillCheckBox(flag: String?, grid: GridView, sValuescommcat: String?) {
        lookup=dataprovider!!.getTbl_mstLookup2(flag, 1)
        if (lookup != null) if (lookup!!.size > 0) {
            // On an empty lookup the grid keeps its old adapter, and a null sValuescommcat throws
            // here.
            grid.adapter = OOSCActivityAdapter(  this, lookup!!, sValuescommcat!!)
        }
    }

     fun returnposition(flag: String?, i: Int, langId: Int): Int {
        var lookup1 = ArrayList<Tbl_mstLookup>()
        var pos = 0
        var j: Int
        lookup1=dataprovider!!.getTbl_mstLookup2(flag, langId)
        val lookupsize=lookup1.size
        j=0
        while (j < lookupsize) {
            if (i == lookup1[j].lookupCode) {
                // Spinner positions are offset by one for the placeholder row. If entry 2 holds
                // code i, this returns 3. No match returns 0, which selects the placeholder; with
                // duplicate codes the last one wins.
                pos = j + 1
            }
            j++
        }
        return pos
    }

    fun returnID(spin: Spinner?, flag: String?, langId: Int): Int {
        var lookup1 = ArrayList<Tbl_mstLookup>()
        var pos = 0
        var j: Int
        lookup1=dataprovider!!.getTbl_mstLookup2(flag, langId)
        val pos1 = spin!!.selectedItemPosition

        if (pos1 > 0) {
        // The spinner's first row is a placeholder, so row n maps to lookup entry n-1; a spinner
        // on row 0 gives ID 0. An out-of-range row is caught and also gives 0.
        j = pos1-1

            try {
                pos = lookup1[j].lookupCode

            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
        return pos
    }

    fun returnEduStatus(i: Int, flag: String?, langId: Int): String {
        var lookup1 = ArrayList<Tbl_mstLookup>()
        var pos = ""
        var j: Int
        lookup1=dataprovider!!.getTbl_mstLookup2(flag, langId)

            val lookupsize=lookup1.size

        j=0
        while (j < lookupsize) {
            if (i == lookup1[j].lookupCode) {
                pos = lookup1[j].description
            }
            j++
        }
        // Returns an empty string when no lookup code matches i.
        return pos
    }

    fun checkValidationSchChild2(spin_class: Spinner, spin_enrollment_session: Spinner,spin_school_: Spinner,lay_other_school_: LinearLayout,et_other_school_: EditText): Int {
        // Checks run in this order and return the code of the first failure; 1 means every field
        // passed.
        if(spin_class.selectedItemPosition==0){
           return 15
        }else if(spin_enrollment_session.selectedItemPosition==0){
            return 16
        }else if (spin_school_.selectedItemPosition == 0) {
            return 4
        } else if (et_other_school_.text.toString().length ==0 && lay_other_school_.visibility==0) {
            return 20
        }
        return 1
    }

    fun showGrid(condition:String?){
        dtd = dataprovider!!.getDTDDataAgeWise(g!!.getsGlobalVillage(),1,sSchool,condition,incondition,stateCode)
        // On an empty result the grid keeps its previous adapter and rows.
        if(dtd.size>0){
            gridchilddetails!!.adapter = OOSCChildListAdapter(this, dtd) }
    }

    fun showGridHomeVisit(condition: String?) {
        dtd = dataprovider!!.getDTDDataAgeWise(g!!.getsGlobalVillage(),2,"",condition,incondition,stateCode)
        if(dtd.size>0){
            gridchildContact!!.adapter = OOSCChildHomeContactAdapter(this, dtd) }
    }

    fun showGridGoesSchool(condition: String?) {
        // Runs the same query as showGridHomeVisit; only the adapter differs.
        dtd = dataprovider!!.getDTDDataAgeWise(g!!.getsGlobalVillage(),2,"",condition,incondition,stateCode)
        if(dtd.size>0){
            gridchildSchool!!.adapter = OOSCChildSchoolContactAdapter(
                this,
                dtd,
                tvyojnaOther!!,
                tvyojnaOther1!!
            ) }
    }




}
