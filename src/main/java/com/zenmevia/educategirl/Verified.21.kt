package com.zenmevia.educategirl

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.GridView
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import com.zenmevia.adapter.JointVisitAdapterCIOOSG
import com.zenmevia.dataprovider.DataProvider
import com.zenmevia.`object`.Tbl_mstLookup
import com.zenmevia.utility.ValidateNew
import java.util.regex.Pattern

// Members used here but declared in other parts of the class:
//   private String[] searchItems
//   public final int contactedBy()
//   public final String jointvisitnew()
class Verified : Activity() {
    private var global: Global? = null
    private var adapter: ArrayAdapter<String>? = null
    private var spin_tb_name_joint_visit : Spinner? = null

    private var spin_searchChildenrolled : Spinner? = null
    private var spin_searchGoesSchool : Spinner? = null
    private var spin_searchhomevisit : Spinner? = null
    private var ll_tbName_joint_visit : LinearLayout? = null

    private var btn_submit : Button? = null
    private var dataProvider: DataProvider? = null
    private var validate: ValidateNew? = null
    private var lookup = ArrayList<Tbl_mstLookup>()
    private var strDate = ""
    private var sdate = ""
    private var grid_Visit : GridView? = null
    private var etvisit : TextView? = null
    private var jointvisitFlag = "CON"
    private var language = 1

    fun checkMobileNo(mobileNo: String?): Int {
        var result = 0
        // The literal text "null" is treated the same as a missing number and returns 0.
        if (mobileNo == null || mobileNo == "null" || mobileNo.length == 0) {
            result = 0
        } else {
            // matches() must cover the whole string, so only ten digits starting with 6 to 9 pass:
            // "9876543210" gives 1, while "+919876543210" or "5876543210" gives 0.
            val ptrn = Pattern.compile("[6-9]{1}[0-9]{9}")
            val match = ptrn.matcher(mobileNo)
            if (match.matches()) {
                result = 1
            }
        }
        return result
    }




    fun saveVillage() {
        val temp = applicationContext.getSharedPreferences(
            "MyPref", 0
        )
        // Location values come from the "MyPref" preferences and are saved as empty strings when
        // they were never stored.
        val strlongitude = temp.getString("long", "")
        val strlatitude = temp.getString("lat", "")
        val straccuracy = temp.getString("Accuracy", "")
        val strTime = temp.getString("Time", "")
        // A stored activity ID means this village record was already inserted, so it is updated.
        // Otherwise a new ID is generated and kept in global so that later saves update the same
        // row.
        if (global!!.villageActivityUpdateID != null && global!!.villageActivityUpdateID!!.length > 0) {
            val villageguid = global!!.villageActivityUpdateID
            val sql =
                "Update tblActivityUpdate_Village set VillageCode='" + global!!.sGlobalVillage + "',ActivityDate='" + sdate +
                        "',Is_Edited=0,UserID='" + global!!.sglobalUser + "',Longitude='" + strlongitude + "',Latitude='" + strlatitude +
                        "',Accuracy='" + straccuracy + "',Time='" + strTime + "',OOSCFCTB=" + contactedBy() + " where GUID_Village='" + villageguid + "' and CreatedOn='" + strDate + "'"
            dataProvider!!.executeSql(sql)
        } else {
            global!!.villageActivityUpdateID = validate!!.random()
            val sql =
                "Insert into tblActivityUpdate_Village(GUID_Village,VillageCode,ActivityDate,CreatedOn,Longitude,Latitude,Accuracy,Time," +
                        "IsLatLongOriginal,Is_Edited,UserID,OOSCFCTB)values('" + global!!.villageActivityUpdateID +
                        "','" + global!!.sGlobalVillage + "','" + sdate + "','" + strDate + "','" + strlongitude + "','" + strlatitude + "','" + straccuracy +
                        "','" + strTime + "',0,0,'" + global!!.sglobalUser + "'," + contactedBy() + ")"
            dataProvider!!.executeSql(sql)
        }

    }

    fun fillSpinnerTB(combospinner: Spinner): Unit {
        val selectTB = "select * from mstTeamBalika Where VillageCode='" + global!!.sGlobalVillage + "'"
        val TBDATA = dataProvider!!.getDynamicVal(selectTB)
        val size = TBDATA.size
        if (TBDATA!=null ) {
            // Slot 0 holds the "Select" prompt, so each team row sits one position higher in the
            // spinner. For example, row 0 appears at position 1.
            val listSubject = arrayOfNulls<String>(size + 1)
            listSubject[0] = "Select"
            var i: Int = 0
            while(i<TBDATA.size){
                listSubject[i + 1] = TBDATA.get(i)["TBName"]
                i++
            }
            adapter = ArrayAdapter<String>(this, R.layout.customspinnerlatest, listSubject)
            combospinner.adapter=adapter
        }
    }

    fun returnIDTB(spin : Spinner):String{
        var strcode = ""
        val GetTBVAlView = "select * from mstTeamBalika Where VillageCode='" + global!!.sGlobalVillage + "'"
        // This re-runs the same query as fillSpinnerTB, so pos - 1 maps back to the row shown at
        // that spinner position.
        val tbval: ArrayList<HashMap<String, String>> = dataProvider!!.getDynamicVal(GetTBVAlView)
        val pos : Int = spin.selectedItemPosition
        try {
            // Position 0 is the "Select" prompt and yields an empty code.
            if (pos > 0 ) {
                strcode = tbval[pos-1]["TBCode"]!!
            }
        }catch (e : Exception){
            e.printStackTrace()
        }
        return strcode
    }

    fun returnPositionTB(tbcode : String):Int{
        var strpostbval = 0
        val GetTBVAlView =  "select * from mstTeamBalika Where VillageCode='" + global!!.sGlobalVillage + "'"
        val tbcodeval: ArrayList<HashMap<String, String>> = dataProvider!!.getDynamicVal(GetTBVAlView)
        for(i in 0 until tbcodeval.size){
            if (tbcode == tbcodeval[i]["TBCode"].toString()){
                // The position is 1-based to skip the "Select" entry. It stays 0 when no row
                // matches, and the last match wins if codes repeat.
                strpostbval = i + 1
            }
        }
        return  strpostbval
    }

    fun hidegonefctb(flag : Int){
        if (flag == 1){
            ll_tbName_joint_visit!!.visibility = View.VISIBLE
        }else {
            ll_tbName_joint_visit!!.visibility = View.GONE
            // Resetting to the prompt makes returnIDTB give an empty code while the section is
            // hidden.
            spin_tb_name_joint_visit!!.setSelection(0)
        }
    }

    fun fillJointVisit(flag:String?,grid :GridView, sValuescommcat: String?){
        lookup =dataProvider!!.getTbl_mstLookup2(flag,language)
        // With no lookup rows the grid keeps whatever adapter it already had.
        if(lookup!=null && lookup.size>0)
        {
           grid.adapter = JointVisitAdapterCIOOSG(this, lookup,sValuescommcat)
        }
    }

    fun fillStaticSpinner(){
        val adapter_searchItems = ArrayAdapter<String>(this, R.layout.customspinnerlatest, searchItems)
        adapter_searchItems.setDropDownViewResource(R.layout.customspinnerlatest)
        spin_searchChildenrolled!!.adapter = adapter_searchItems

        val adapter_searchItems1 = ArrayAdapter<String>(this, R.layout.customspinnerlatest, searchItems)
        adapter_searchItems1.setDropDownViewResource(R.layout.customspinnerlatest)
        spin_searchGoesSchool!!.adapter = adapter_searchItems1

        val adapter_searchItems2 = ArrayAdapter<String>(this, R.layout.customspinnerlatest, searchItems)
        adapter_searchItems2.setDropDownViewResource(R.layout.customspinnerlatest)
        spin_searchhomevisit!!.adapter = adapter_searchItems2
    }


    fun customJoint(value: String?) {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val inflater = this
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val dialogView = inflater.inflate(R.layout.jointvisit, null, false)
        // The dialog cannot be dismissed by touch or back, so the submit button is the only way to
        // close it.
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.setContentView(dialogView)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        grid_Visit = dialog.findViewById<View>(R.id.gridVisitPopup) as GridView
        val btn_submit = dialog.findViewById<View>(R.id.btn_submit) as Button
        fillJointVisit(jointvisitFlag, grid_Visit!!,value)
        btn_submit.setOnClickListener {
            // The selected codes are turned into names and shown in etvisit before the dialog
            // closes.
            returnjointvisitname(jointvisitnew())
            dialog.dismiss()
        }
        dialog.show()
    }

    fun returnjointvisitname(visitcode : String?){
        var strvisit = ""
                if (visitcode != "") {
                    if (visitcode!!.contains(",")) {
                        // A list such as "1,3" becomes the descriptions of codes 1 and 3 joined by
                        // commas. Trailing empty entries are dropped.
                        val jointvisit = visitcode.split((",").toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                        for(strjointvisit in jointvisit){
                            val selectJointVisit = "Select * from mstLookup where LookupFlag = '"+ jointvisitFlag + "' " + "and Language=" + language + " " + "and LookupCode=" + strjointvisit
                            val lookuplist: ArrayList<HashMap<String, String>> = dataProvider!!.getDynamicVal(selectJointVisit)
                            // Codes without a matching lookup row are skipped rather than failing.
                            if (lookuplist.size > 0){
                                strvisit = if (strvisit == ""){
                                    lookuplist.get(0).get("Description")!!
                                }else{
                                    strvisit + "," + lookuplist.get(0).get("Description")
                                }
                            }
                        }

                    } else {
                        val selectJointVisit = "Select * from mstLookup where LookupFlag = '"+ jointvisitFlag + "' " + "and Language=" + language + " " + "and LookupCode=" + visitcode
                        val lookuplist: ArrayList<HashMap<String, String>> = dataProvider!!.getDynamicVal(selectJointVisit)
                        if (lookuplist.size > 0){
                            strvisit = lookuplist.get(0).get("Description")!!
                        }
                    }

                }

        // An empty result shows the selection prompt instead of a blank field.
        if (strvisit == ""){
            etvisit!!.text = resources.getString(R.string.selectjointvisit)
        }else
            etvisit!!.text = strvisit
    }


    /*----------------------	 opens the dialer with the given number -------------------------*/
    fun call(mobile: String) {
        val uri = Uri.parse("tel:" + mobile.toString())
        // ACTION_DIAL only fills in the dialer and does not place the call.
        val intent = Intent(Intent.ACTION_DIAL, uri)
        try {
            startActivity(intent)
        } catch (sue: SecurityException) {
            Toast.makeText(this@Verified, "An error occurred", Toast.LENGTH_LONG).show()
        }

    }
    //-------------code to open map-------
    fun openMap(latsdes: String, longsdes: String) {

        try {

            val uri =
                Uri.parse("http://maps.google.com/maps?&daddr=" + latsdes+ "," + longsdes + " &dirflg=d")
            val i = Intent(Intent.ACTION_VIEW)
            i.data = uri
            startActivity(i)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }


}
