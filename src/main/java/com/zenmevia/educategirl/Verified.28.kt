package com.zenmevia.educategirl

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.GridView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.Spinner
import android.widget.TableRow
import android.widget.TextView
import com.zenmevia.adapter.YojnaAdapter
import com.zenmevia.dataprovider.DataProvider
import com.zenmevia.utility.ValidateNew

class Verified : Activity() {
    private var dataProvider: DataProvider? = null
    private var global: Global? = null
    private var stateCode: String = ""
    private var validate: ValidateNew? = null
    private var sSchool1 = ""
    private var tvyojnaOther: TextView? = null
    private var gridYojnaPopup: GridView? = null
    private var tvyojnaOther1: TextView? = null

    private fun showAlertSchChild2(
        spinClass: Spinner,
        spinEnrollmentSession: Spinner,
        spinSchool: Spinner,
        layOtherSchool: LinearLayout,
        etOtherSchool: EditText,
        uniqueCode: String,
        dialog: Dialog,
        alertLayout: View
    ) {
        var ichekc = checkValidationSchChild2(spinClass, spinEnrollmentSession, spinSchool, layOtherSchool, etOtherSchool)
        if(ichekc==1){
            var contacttype=contactedBy()
            var activitytype=jointvisit()!!
            var relation=contacttype()
            var contactplace=contactplace()
            var otherplace=otherplace()!!
            var relation1=relation()
            var awareness=awareness()!!
            var mobileconsent=mobileconsent()
            var mobilenumber=mobileno()!!
            var mobilereason=mobilereason()
            var spinclass1=returnIDClass(spinClass)
            var enrollment=returnID(spinEnrollmentSession,"Ens",0)
            var otherschool=etOtherSchool.text.toString()
            var date=activitydate()!!
            var tbname=tbContact()!!
            var tbname1=tbVisit()!!
            var latitude=latitude()!!
            var longitude = longitude()!!
            savedataALl(2)
            if( dataProvider!!.getMaxRecord("Select Count(*) from tblOOSCNew where DeleteFlag=1 and VillageCode='" + global!!.getsGlobalVillage() + "' and UniqueVerificationCode='" + global!!.uniqueVerificationCode + "'")==1){
                try {
                    var sUpSch: String = "Update tblOOSCNew set DeleteFlag=2,Is_Edited=0 where UniqueCode='" + uniqueCode + "'"
                    dataProvider!!.executeSql(sUpSch)
                } catch (ex: Exception) {
                    println(ex)
                }
            }
            var sSch = "Insert into tblOOSCNew(UniqueCode,UniqueChildCode,VillageCode,ContactByID,JointVisit,ContactType,ContactPlace,OtherPlace,RelationChild,AwarenessContact,ConsentMobileNo,MobileNo,ReasonNotSharing,ClassId,EnrollmentSession,SchoolCode,OtherSchool,CreateDate,CreateBy,Is_Edited,DeleteFlag,ChildtoSchoolGrid,ActivityDate,TbNameContact,TbNameVisit,Latitude,Longitude,UniqueVerificationCode,SamajikYojna,SikshaYojna) values('" +
                    validate!!.random() + "','','" + global!!.getsGlobalVillage() + "'," + contacttype + ",'" + sqlText(activitytype) + "'," + relation + "," + contactplace + ",'" + sqlText(otherplace) + "'," +
                    relation1 + ",'" + sqlText(awareness) + "'," + mobileconsent + ",'" + sqlText(mobilenumber) + "'," + mobilereason + ","+spinclass1+","+enrollment+",'"+sqlText(sSchool1)+"','"+
                    sqlText(otherschool)+"','" + validate!!.getdate()+"','" + global!!.sglobalUser+"',0,1,1,'"+ sqlText(date)+"','"+ sqlText(tbname) + "','"+sqlText(tbname1)+"','"+sqlText(latitude)+"','"+sqlText(longitude)+"','"+global!!.uniqueVerificationCode+"','"+yojna(tvyojnaOther!!,2)+"','"+yojna(tvyojnaOther1!!,1)+"')"

            try {
                dataProvider!!.executeSql(sSch)

            } catch (ex: Exception) {
                println(ex)
            }
            CustomAlertSave(this.getResources().getString(R.string.savesuccessfullynew),dialog)
        }else{
            showAlert(ichekc)
        }
    }

    private fun sqlText(value: Any?): String {
        return value.toString().replace("'", "''")
    }

    fun yojna(tvyojna: TextView,i:Int):String{
        var yojna =""
        if(tvyojna.text.toString()!=""){
            if(tvyojna.text.toString().contains(",")){
                val ssItems = tvyojna.text.split(",").dropLastWhile { it.isEmpty() }.toTypedArray()
                for (eachSchool in ssItems) {
                    var sCastes = "Select * from mstLookup where LookupFlag = 'SCH' and Language=1 and RequiresQualifier='"+stateCode+"'" +
                            "and Description='" + sqlText(eachSchool) + "'" +
                            " and SeqNo="+i+" order by LookupCode"
                    var mdcaste = ArrayList<HashMap<String, String>>()
                    mdcaste = dataProvider!!.getDynamicVal(sCastes)
                    if (mdcaste.size > 0) {
                        if(yojna == ""){
                            yojna = mdcaste[0]["LookupCode"]!!
                        }else{
                            yojna = yojna + "," + mdcaste[0]["LookupCode"]
                        }
                    }
                }
            }else{
                var sCastes = "Select * from mstLookup where LookupFlag = 'SCH' and Language=1 and RequiresQualifier='"+stateCode+"' and Description='" + sqlText(tvyojna.text.toString()) + "'" +
                        " and SeqNo="+i+" order by LookupCode"
                var mdcaste = ArrayList<HashMap<String, String>>()
                mdcaste = dataProvider!!.getDynamicVal(sCastes)
                if (mdcaste.size > 0) {
                    yojna = mdcaste[0]["LookupCode"]!!
                }
            }
        }
        return yojna
    }

    fun customYojna(value: String?,tvyojna:TextView,title:String,i:Int,textname:String) {
        var mainDialog = Dialog(this)
        mainDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val alertLayout = inflater.inflate(R.layout.yojna, null)
        mainDialog.setCanceledOnTouchOutside(false)
        mainDialog.setCancelable(false)
        mainDialog.setContentView(alertLayout)
        val window = mainDialog.window
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        gridYojnaPopup=mainDialog.findViewById(R.id.gridYojnaPopup) as GridView
        val btnSubmit =  mainDialog.findViewById(R.id.btn_submit) as Button
        val tVTitleBarName =  mainDialog.findViewById(R.id.tVTitleBarName) as TextView
        tVTitleBarName.text = title
        fillYojna(gridYojnaPopup,value,i)
        btnSubmit.setOnClickListener {
            returnyojnaname(yojnanew(), tvyojna,i,textname)
            mainDialog.dismiss() }
        mainDialog.show()
    }
    fun fillYojna(grid: GridView?,sValuescommcat:String?,i:Int) {
        var sCommon= "Select * from mstLookup where LookupFlag = 'SCH' and Language=1 and RequiresQualifier='"+stateCode+"' and SeqNo="+i+" order by LookupCode"
        var mdStudcomm= ArrayList<HashMap<String,String>>()
        mdStudcomm=dataProvider!!.getDynamicVal(sCommon)
        if(mdStudcomm.size>0){
            grid!!.setAdapter(YojnaAdapter(this, mdStudcomm,sValuescommcat!!))

        }

    }

    fun returnyojnaname(yojnacode:String?,tvyojna:TextView,i:Int,textname:String){
        var yojna: String =""
        if(yojnacode!=""){
            if(yojnacode!!.contains(",")){
                val ssItems = yojnacode!!.split(",").dropLastWhile { it.isEmpty() }.toTypedArray()
                for (eachSchool in ssItems) {
                    var sCastes = "Select * from mstLookup where LookupFlag = 'SCH' and Language=1 and RequiresQualifier='"+stateCode+"'  and SeqNo="+i+" and LookupCode=" + eachSchool
                    var mdcaste = ArrayList<HashMap<String, String>>()
                    mdcaste = dataProvider!!.getDynamicVal(sCastes)
                    if (mdcaste.size > 0) {
                        if(yojna == ""){
                            yojna = mdcaste[0]["Description"]!!
                        }else{
                            yojna = yojna + "," + mdcaste[0]["Description"]
                        }
                    }
                }
            }else{
                var sCastes = "Select * from mstLookup where LookupFlag = 'SCH' and Language=1 and RequiresQualifier='"+stateCode+"'  and SeqNo="+i+" and LookupCode=" + yojnacode
                var mdcaste = ArrayList<HashMap<String, String>>()
                mdcaste = dataProvider!!.getDynamicVal(sCastes)
                if (mdcaste.size > 0) {
                    yojna = mdcaste[0]["Description"]!!
                }
            }
        }
        if(yojna==""){
            tvyojna.setText(textname)
        }else{
            tvyojna.setText(yojna)
        }


    }

    fun yojnanew(): String {
        var iFlags: Int = 0
        var yojna = ""
        for (row in 0 until gridYojnaPopup!!.childCount) {
            val v = gridYojnaPopup!!.getChildAt(row) as ViewGroup
            val tvcode = v.findViewById<View>(R.id.gridmeeting) as TextView
            val checkyojna = v.findViewById<View>(R.id.chkmeeting) as CheckBox
            if (checkyojna.isChecked()) {
                if (iFlags == 0) {
                    iFlags = tvcode.text.toString().toInt()
                    yojna = "" + iFlags
                } else {
                    iFlags = tvcode.text.toString().toInt()
                    yojna = yojna + "," + iFlags
                }
            }
        }
        return yojna
    }

    fun yojnavisibility(flag:Int,tblyojna:TableRow,tblyojnavalue:TableRow,tvyojna:TextView,textvalue:String){
        if(flag==1){
            tblyojna.visibility = View.VISIBLE
            tblyojnavalue.visibility = View.VISIBLE
        }else{
            tblyojna.visibility = View.GONE
            tblyojnavalue.visibility = View.GONE
            tvyojna.text =textvalue
        }
    }

    fun alertSuccessClick(
        spinClass: Spinner,
        spinSchool: GridView,
        layLearnerDetails: TableRow,
        tvLearnerDetails: TextView,
        layOtherSchool: TableRow,
        tVidrepot: TextView,
        ettsize: EditText,
        layclassnotschool: LinearLayout,
        layfeeforchild: LinearLayout,
        spinReason: Spinner,
        rdesychwork: RadioButton,
        rdesychnotwork: RadioButton,
        layworktypenotwork: LinearLayout,
        spinsaving: Spinner,
        rbexcept: RadioButton,
        rbsbw: RadioButton,
        rbscsc: RadioButton,
        rbss: RadioButton,
        spinResultSaving: Spinner,
        etaware: RadioButton,
        etnotaware: RadioButton,
        spinsawarereason: Spinner,
        ettsizesawarereason: EditText,
        rbfdictw: RadioButton,
        rbfdictnw: RadioButton,
        tbfdreasonnotworkrecovery: Spinner,
        ettextrecovery: EditText,
        spinrecoveryrecord: Spinner,
        spinrecoverytransaction: Spinner,
        spinondistribution: Spinner,
        rbytsrew: RadioButton,
        rbytsreony: RadioButton,
        etypaidamonunt: EditText,
        rbybpt: RadioButton,
        rbybptony: RadioButton,
        spinpayreason: Spinner,
        rbunpaidYes: RadioButton,
        rbunpaidNo: RadioButton,
        rbawpunpaiYes: RadioButton,
        rbawpunpaiNo: RadioButton,
        rbytsrewony: RadioButton,
        rbfdacrot: RadioButton,
        tvAdharNumber: EditText,
        rbOption1Yes: RadioButton,
        rbOption1No: RadioButton,
        rbOption2Yes: RadioButton,
        rbOption2No: RadioButton,
        rbOption3Yes: RadioButton,
        rbOption3No: RadioButton,
        rbOption4Yes: RadioButton,
        rbOption4No: RadioButton,
        llfpassword: LinearLayout,
        layfparmeldhar: LinearLayout,
        layfparmelname: LinearLayout,
        layuaddress: LinearLayout,
        layucurrentaddress: LinearLayout,
        laypaurseda: LinearLayout,
        layfsertificate: LinearLayout,
        layfstate: LinearLayout,
        layfdistrict: LinearLayout,
        layfblock: LinearLayout,
        layfgram: LinearLayout,
        layfpanchayat: LinearLayout,
        layhouseno: LinearLayout,
        ettextHouseNumber: EditText,
        layAddress1: LinearLayout,
        layAddress2: LinearLayout,
        etAddress: EditText,
        layDetail1: LinearLayout,
        layDetail2: LinearLayout,
        layDetail3: LinearLayout,
        layDetail4: LinearLayout,
        layDetail5: LinearLayout,
        layDetail6: LinearLayout,
        layDetail7: LinearLayout,
        rbytsrebptdes: RadioButton,
        rbytsreptdesno: RadioButton,
        ysrebptattend: LinearLayout,
        rbytsrebpsthdes: RadioButton,
        rbytsrebpsthno: RadioButton,
        ytsrebpstattend: LinearLayout,
        spinytsrebpst: Spinner,
        rbfdictssdes: RadioButton,
        rbfdictssno: RadioButton,
        lyfdictssatd: LinearLayout,
        rbfdrequesttoycb: RadioButton,
        rbfdrequesttoycbno: RadioButton,
        lfdreqtycb: LinearLayout,
        layfdreqtycbdetail: LinearLayout,
        rbfdbmmdes: RadioButton,
        rbfdbmmno: RadioButton,
        lyfdbmm: LinearLayout,
        rbfdtcertificatedes: RadioButton,
        rbfdtcertificateno: RadioButton,
        ligbms: LinearLayout,
        rbfdftusedes: RadioButton,
        rbfdfstusedno: RadioButton,
        lfdfstused: LinearLayout,
        spinschcolor: Spinner,
        layspinschlocations: LinearLayout,
        layspinschlocation: Spinner,
        laychekboxpsyms: TableRow,
        layauranchoice: LinearLayout,
        spinaurnpsychounselingmonth: Spinner,
        layAdharcar: TableRow,
        spinVillage: Spinner,
        sValue: String,
        mainDialog: Dialog,
        alertLayout: View
    ) {
        showAlertSuccess(
            spinClass,
            spinSchool,
            layLearnerDetails,
            tvLearnerDetails,
            layOtherSchool,
            tVidrepot,
            ettsize,
            layclassnotschool,
            layfeeforchild,
            spinReason,
            rdesychwork,
            rdesychnotwork,
            layworktypenotwork,
            spinsaving,
            rbexcept,
            rbsbw,
            rbscsc,
            rbss,
            spinResultSaving,
            etaware,
            etnotaware,
            spinsawarereason,
            ettsizesawarereason,
            rbfdictw,
            rbfdictnw,
            tbfdreasonnotworkrecovery,
            ettextrecovery,
            spinrecoveryrecord,
            spinrecoverytransaction,
            spinondistribution,
            rbytsrew,
            rbytsreony,
            etypaidamonunt,
            rbybpt,
            rbybptony,
            spinpayreason,
            rbunpaidYes,
            rbunpaidNo,
            rbawpunpaiYes,
            rbawpunpaiNo,
            rbytsrewony,
            rbfdacrot,
            tvAdharNumber,
            rbOption1Yes,
            rbOption1No,
            rbOption2Yes,
            rbOption2No,
            rbOption3Yes,
            rbOption3No,
            rbOption4Yes,
            rbOption4No,
            llfpassword,
            layfparmeldhar,
            layfparmelname,
            layuaddress,
            layucurrentaddress,
            laypaurseda,
            layfsertificate,
            layfstate,
            layfdistrict,
            layfblock,
            layfgram,
            layfpanchayat,
            layhouseno,
            ettextHouseNumber,
            layAddress1,
            layAddress2,
            etAddress,
            layDetail1,
            layDetail2,
            layDetail3,
            layDetail4,
            layDetail5,
            layDetail6,
            layDetail7,
            rbytsrebptdes,
            rbytsreptdesno,
            ysrebptattend,
            rbytsrebpsthdes,
            rbytsrebpsthno,
            ytsrebpstattend,
            spinytsrebpst,
            rbfdictssdes,
            rbfdictssno,
            lyfdictssatd,
            rbfdrequesttoycb,
            rbfdrequesttoycbno,
            lfdreqtycb,
            layfdreqtycbdetail,
            rbfdbmmdes,
            rbfdbmmno,
            lyfdbmm,
            rbfdtcertificatedes,
            rbfdtcertificateno,
            ligbms,
            rbfdftusedes,
            rbfdfstusedno,
            lfdfstused,
            spinschcolor,
            layspinschlocations,
            layspinschlocation,
            laychekboxpsyms,
            layauranchoice,
            spinaurnpsychounselingmonth,
            layAdharcar,
            spinVillage,
            sValue,
            mainDialog,
            alertLayout
        )
    }


 fun alertSchChild2Click(

     spinClass: Spinner,
     spinEnrollmentSession: Spinner,
     spinSchool: Spinner,
     layOtherSchool: LinearLayout,
     etOtherSchool: EditText,
     sValue: String,
     mainDialog: Dialog,
     alertLayout: View
 ) {
     showAlertSchChild2(spinClass,spinEnrollmentSession,spinSchool,layOtherSchool,etOtherSchool,sValue,mainDialog,alertLayout)
 }

    // Back navigation is disabled on this screen.
    override fun onBackPressed() {
    }
}
