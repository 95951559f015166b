package com.zenmevia.educategirl.travel

import android.app.Activity
import android.view.View
import android.widget.CheckBox
import android.widget.Spinner
import android.widget.TableRow
import android.widget.TextView
import com.zenmevia.dataprovider.DataProvider
import com.zenmevia.utility.ValidateNew

class TravelManagementDetailsActivity : Activity() {

    private var dataProvider: DataProvider? = null

    private var sUniqueTravelCode: String = ""
    private var tblTravelStartPlace :TableRow? = null
    private var tblTravelEndPlace :TableRow? = null
    private var startType:Int=0
    private var endType:Int=0
    /**
     * Set to 1 whenever the visit check box is shown and to 0 whenever it is hidden.
     */
    private var isPerdimApply:Int=0

    private var tvTravelStartPlace :TextView? = null
    private var tvTravelEndPlace :TextView? = null
    private var validate: ValidateNew? = null

    private var checkvisit: CheckBox? = null
    private var spinCityType: Spinner? = null


    // Loads the saved travel record for the current unique code and fills the start and end place labels
    fun showInOutData(){
        // Only rows with DeleteFlag=1 are read.
        val str = "select * from tblTravelMatrixDeatils2024 Where DeleteFlag=1 and UniqueCode='"+sUniqueTravelCode+"'"
        val list = dataProvider!!.getDynamicVal(str)

        // Only the first matching row is used. With no row, the labels, check box and city type
        // are left as they were.
        if (list.size > 0){

            val startVillageFlag = validate!!.returnintValue(list[0].get("StartVillageFlag"))
            val startVillageOutside = validate!!.returnStringValue(list[0].get("StartVillageOutside"))
            val startVillageBlock = validate!!.returnStringValue(list[0].get("StartVillageBlock"))
            val startVillageDist = validate!!.returnStringValue(list[0].get("StartVillageDist"))
            var sname = ""

            // Flags 1 to 3 name a village, 4 and 5 a block, 6 a district and 7 free text. Any
            // other flag takes its description from mstLookup under T10.
            when (startVillageFlag){
                1, 2, 3->{
                    sname = dataProvider!!.getRecord("select VillageName from mstVillageTravel where VillageCode ='$startVillageOutside'")
                }
                4,5->{
                    sname = dataProvider!!.getRecord("select BlockName from mstBlockTravel where BlockCode ='$startVillageBlock'")
                }
                6->{
                    sname = dataProvider!!.getRecord("select DistrictName from mst2District where DistrictCode ='$startVillageDist'")
                }
                7->{
                    sname = validate!!.returnStringValue(list[0].get("SOtherPlace"))
                }
                else->{
                    sname = dataProvider!!.getRecord("select Description from mstLookup where LookupFlag='T10' and LookupCode=$startVillageFlag and Language=1")
                }
            }

            // The row stays hidden and the label keeps its old text when no name was found.
            if (sname!=null && sname.isNotEmpty()){
                tblTravelStartPlace!!.visibility = View.VISIBLE
                tvTravelStartPlace!!.text = sname
            }

            val endVillageFlag = validate!!.returnintValue(list[0].get("EndVillageFlag"))
            val endVillageOutside = validate!!.returnStringValue(list[0].get("EndVillageOutside"))
            val endVillageBlock = validate!!.returnStringValue(list[0].get("EndVillageBlock"))
            val endVillageDist = validate!!.returnStringValue(list[0].get("EndVillageDist"))
            var sEndName = ""

            when (endVillageFlag){
                1, 2, 3->{
                    sEndName = dataProvider!!.getRecord("select VillageName from mstVillageTravel where VillageCode ='$endVillageOutside'")
                }
                4,5->{
                    sEndName = dataProvider!!.getRecord("select BlockName from mstBlockTravel where BlockCode ='$endVillageBlock'")
                }
                6->{
                    sEndName = dataProvider!!.getRecord("select DistrictName from mst2District where DistrictCode ='$endVillageDist'")
                }

                7->{
                    sEndName = validate!!.returnStringValue(list[0].get("EOtherPlace"))
                }

                else->{
                    sEndName = dataProvider!!.getRecord("select Description from mstLookup where LookupFlag='T10' and LookupCode=$endVillageFlag and Language=1")
                }
            }

            if (sEndName!=null && sEndName.isNotEmpty()){
                tblTravelEndPlace!!.visibility = View.VISIBLE
                tvTravelEndPlace!!.text = sEndName
            }

            // Labels are only written when a name is found, so these read any text the labels
            // already held otherwise.
            val StartPlace = validate!!.returnStringValue(tvTravelStartPlace!!.text.toString().trim())
            val EndPlace = validate!!.returnStringValue(tvTravelEndPlace!!.text.toString().trim())

            // The visit check box is hidden only when both start and end types are 1, 2 or 4
            if (StartPlace.length>0 && EndPlace.length>0){
                // This tests the startType and endType fields, not the flags read from the record
                // above.
                if (startType==1||startType==2||startType==4){

                     if (endType==1||endType==2||endType==4){

                         checkvisit!!.visibility = View.GONE
                         // Cleared while hidden so a hidden box never stays checked.
                         checkvisit!!.isChecked = false
                         isPerdimApply = 0
                     }
                     else{
                         checkvisit!!.visibility = View.VISIBLE
                         isPerdimApply = 1
                     }
                }
                else{
                    checkvisit!!.visibility = View.VISIBLE
                    isPerdimApply = 1
                }
            }
            else{
                checkvisit!!.visibility = View.GONE
                checkvisit!!.isChecked = false
                isPerdimApply = 0
            }

            // City type can only be chosen when the end place is free text (flag 7). Otherwise it
            // is fixed to the position returnSpinPos gives for "T4" and 2, and locked.
            if (endVillageFlag==7){
                spinCityType!!.isEnabled = true
            }else{
                spinCityType!!.setSelection(returnSpinPos("T4",2))
                spinCityType!!.isEnabled = false
            }

        }
    }

}
