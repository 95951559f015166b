package com.zenmevia.educategirl

import android.app.Activity
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import com.zenmevia.dataprovider.DataProvider
import com.zenmevia.`object`.MSTtopicDiscuss
import com.zenmevia.utility.ValidateNew

// Loads a saved child record into the form fields and provides the lookup helpers
// that map stored codes to display names and list positions.
class ChildRegistration  : Activity() {
    private lateinit var btn_save: Button
    private lateinit var dataProvider: DataProvider
    private lateinit var et_childname: EditText
    private lateinit var et_fathername: EditText
    private lateinit var et_mauhalla: EditText
    private lateinit var et_mobileno: EditText
    private lateinit var et_mothername: EditText
    private lateinit var et_series: EditText
    private lateinit var et_villagecode: EditText
    private lateinit var et_whatsappno: EditText
    private lateinit var etdob: EditText
    private lateinit var tv_camp: TextView
    private lateinit var tv_registrationdate: TextView
    private lateinit var tv_subcamp: TextView
    private lateinit var tvdob: TextView
    private lateinit var tvwt: TextView
    private lateinit var txtvillagename: TextView
    private lateinit var spin_status: Spinner
    private var subcampName: String=""
    private var campName: String=""
    private lateinit var idbtnview: ImageView
    private lateinit var idbtnviewenrolled: ImageView
    private lateinit var idbtnviewreg: ImageView
    private lateinit var spin_aadhar: Spinner
    private lateinit var et_samagrah: EditText
    private lateinit var spin_class: Spinner
    private lateinit var etschoolname: EditText
    private lateinit var spin_gender: Spinner
    private lateinit var spin_havewhatsapp: Spinner
    private lateinit var spin_enrolled: Spinner
    private lateinit var spin_d2dlist: Spinner
    private lateinit var spin_migration: Spinner
    private lateinit var spin_cblcamp: Spinner
    private lateinit var spin_dobavailability: Spinner
    private lateinit var spin_category: Spinner

    private var isEdit1=0
    private var isEdit2=0
    private var isEdit3=0

    private var TargetUniqueID: String?=""
    private var LastyrChildCode: String?=""
    private var EnrollUniqueID: String?=""
    private var LastyrEnrollCode: String?=""
    private lateinit var validate: ValidateNew
    private lateinit var global:Global
    fun showData() {
        val query = "select * from tblChildRegistration where UniqueChildRCode='" + global.getUniqueChildRCode() + "' and DeleteFlag=" + 1
        val arrList: ArrayList<HashMap<String, String>>? = dataProvider.getDynamicVal(query)
        if (arrList != null && arrList.size > 0) {
            // All three edit flags mark that a saved record was loaded rather than a new one
            // started.
            isEdit1 = 1
            isEdit2 = 1
            isEdit3 = 1
            LastyrEnrollCode= arrList[0]["LastyrEnrollCode"]
            EnrollUniqueID= arrList[0]["EnrollUniqueID"]
            LastyrChildCode= arrList[0]["LastyrChildCode"]
            TargetUniqueID= arrList[0]["TargetUniqueID"]
            // Strips leading zeros but keeps a lone zero, so "007" becomes "7" and "000" becomes
            // "0". The !! throws if the row has no CampID.
            tv_camp.text=returnCampName(arrList[0]["CampID"]!!.replaceFirst("^0+(?!$)".toRegex(), ""))
            tv_subcamp.text=returnSubcampName(arrList[0]["CampID"],arrList[0]["SubCampId"])
            txtvillagename.text=returnVillage(arrList[0]["VillageCode"])
            tv_registrationdate.text= validate.dayndateConverterWithTime(arrList[0]["Registrationdate"])
            et_childname.setText(arrList[0]["ChildName"] as String?)
            et_fathername.setText(arrList[0]["FatherName"] as String?)
            et_mothername.setText(arrList[0]["MotherName"] as String?)
            et_mobileno.setText(arrList[0]["MobileNo"] as String?)
            et_whatsappno.setText(arrList[0]["WhatsappNo"] as String?)
            et_mauhalla.setText(arrList[0]["Mauhalla"] as String?)
            spin_gender.setSelection(validate.returnintValue(arrList[0]["Gender"]))
            spin_havewhatsapp.setSelection(validate.returnintValue(arrList[0]["HaveWhatsapp"]))
            spin_enrolled.setSelection(validate.returnintValue(arrList[0]["HaveEnrolled"]))
            // An enrolled child keeps the stored school name and class read-only.
            if(validate.returnintValue(arrList[0]["HaveEnrolled"])==1){
                etschoolname.isEnabled=false
                spin_class.isEnabled=false
                idbtnviewenrolled.visibility=View.VISIBLE
            }
            spin_d2dlist.setSelection(validate.returnintValue(arrList[0]["IsTargetList"]))

            // A child from the target list keeps the stored village code and series read-only.
            if(validate.returnintValue(arrList[0]["IsTargetList"])==1){
                et_villagecode.isEnabled=false
                et_series.isEnabled=false
                idbtnview.visibility=View.VISIBLE
            }

            spin_migration.setSelection(validate.returnintValue(arrList[0]["IsMigration"]))
            spin_cblcamp.setSelection(validate.returnintValue(arrList[0]["IsCBLCamp"]))

            if(validate.returnintValue(arrList[0]["IsCBLCamp"])==1){
                idbtnviewreg.visibility=View.VISIBLE
            }


            spin_dobavailability.setSelection(validate.returnintValue(arrList[0]["DOBAvailable"]))
            tvdob.text=validate.dayndateConverterWithTime(arrList[0]["DOB"])
            etdob.setText(arrList[0]["Age"] as String?)
            spin_category.setSelection(returnpositionNew(39,validate.returnintValue(arrList[0]["Category"])))
            spin_status.setSelection(validate.returnintValue(arrList[0]["Status"]))
            etschoolname.setText(arrList[0]["SchoolName"] as String?)
            spin_class.setSelection(returnClass(validate.returnintValue(arrList[0]["Class"]),"CL"))
            et_samagrah.setText(arrList[0]["SamagrahID"] as String?)
            spin_aadhar.setSelection(validate.returnintValue(arrList[0]["HaveAadhar"]))
            // UniqueID is "<villagecode>-<series>"
            val str = arrList[0]["UniqueID"]!!.split("-".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            // Trailing empty parts are dropped, so "12-" yields only the village code and the
            // series field is left as it was.
            if (str.size > 0) {
                et_villagecode.setText(str[0])
            }
            if (str.size > 1) {
                et_series.setText(str[1])
            }
            // Saving is offered only on the day the record was created. Both dates are compared as
            // formatted strings.
            if(validate.getdateCurrent()!=validate.dayndateConverterWithTime(arrList[0]["CreateDate"])){
                btn_save.visibility=View.GONE
                tvwt.visibility=View.GONE
            }
            // Once any attendance row exists for this child, saving is hidden regardless of the
            // creation date.
            if(dataProvider.getMaxRecord("Select Count(*) from tblChildAttendance where UniqueChildRCode='"+arrList[0]["UniqueChildRCode"]+"'")>0){
                btn_save.visibility=View.GONE
                tvwt.visibility=View.GONE
            }
        } else {
            // With no saved record, the camp labels fall back to campName and subcampName.
            tv_camp.setText(campName)
            tv_subcamp.setText(subcampName)

        }
    }

    fun returnSubcampName(campid: String?, subcampid: String?): String {
        val stateNamelst: ArrayList<HashMap<String, String>> = dataProvider.getDynamicVal("Select * from MSTtopicDiscuss where Flag=70 and Language=1 and TopicDIscussIDNew="+campid)
        var returnString = ""
        for (i in stateNamelst.indices) {
            // The first matching sub-camp wins. An empty string is returned when the camp has no
            // such sub-camp.
            if (subcampid == stateNamelst[i]["TopicDIscussID"]) {
                returnString = stateNamelst[i]["TopicDiscussName"].toString()
                break
            }
        }
        return returnString
    }

    fun returnClass(code: Int, flag: String): Int {
        var position = 0
        // Positions count only rows left after these codes are excluded, in LookupCode order. They
        // line up with the spinner only if it lists the same rows in the same order.
        val getValueList: ArrayList<HashMap<String, String>> = dataProvider.getDynamicVal("Select * from mstLookup where LookupFlag = '$flag' and LookupCode not in (1,2,3,4,5,16,17,18,99) order by LookupCode")
        for (i in getValueList.indices) {
            if (code.toString() == getValueList[i]["LookupCode"].toString()) {
                // Position 0 is what comes back when nothing matches, so matches are shifted by
                // one. There is no break, so with duplicate codes the last match wins.
                position = i + 1
            }
        }
        return position
    }

    fun returnpositionNew(flag:Int, State: Int): Int {
        val joinArrayList: ArrayList<MSTtopicDiscuss> = dataProvider.getMSTtopicDiscuss(global.getiGlobalLangID(),flag)
        var position = 0
        for (i in joinArrayList.indices) {
            // Same scheme as returnClass: 0 means no match, a match at list index i gives i + 1,
            // and the last duplicate wins.
            if (State == joinArrayList[i].topicDIscussIDNew) {
                position = i + 1
            }
        }
        return position
    }

}
