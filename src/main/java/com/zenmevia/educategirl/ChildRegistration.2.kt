package com.zenmevia.educategirl

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.database.DatabaseUtils
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.AdapterView
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TableRow
import android.widget.TextView
import com.zenmevia.dataprovider.DataProvider
import com.zenmevia.location.LocationGPS
import com.zenmevia.utility.Common
import com.zenmevia.utility.ValidateNew
import java.util.ArrayList
import java.util.HashMap

class ChildRegistration : Activity() {
    private var dataProvider: DataProvider? = null
    var validate: ValidateNew? = null

    private var campName: String? = ""
    private var subcampName: String? = ""
    private var SubCampID: Int = 0
    private var tv_camp: TextView? = null
    private var tv_subcamp: TextView? = null
    private var spin_gender: Spinner? = null
    private var spin_aadhar: Spinner? = null
    private var et_childname: EditText? = null
    private var et_samagrah: EditText? = null
    var et_mobileno: EditText? = null
    var et_whatsappno: EditText? = null
    var idbtnview: ImageView? = null
    var idbtnviewenrolled: ImageView? = null
    var idbtnviewreg: ImageView? = null

    private var et_fathername: EditText? = null
    private var et_mothername: EditText? = null
    private var et_mauhalla: EditText? = null
    var et_villagecode: EditText? = null
    var et_series: EditText? = null
    var tvdob: TextView? = null

    var etschoolname: EditText? = null

    private var tVTitleBarName: TextView? = null

    private var tv_registrationdate: TextView? = null
    private var global: Global? = null
    private var btn_save: Button? = null
    private var btn_close: Button? = null
    private var btnaddcamp: Button? = null
    private var spin_havewhatsapp: Spinner? = null
    private var spin_category: Spinner? = null
    private var spin_status: Spinner? = null
    var spin_class: Spinner? = null
    private var spin_camp: Spinner? = null
    private var spin_enrolled: Spinner? = null
    var etdob: EditText? = null
    private var tvwt: TextView? = null
    private var et_hrs: EditText? = null
    private var et_mins: EditText? = null
    var tbltvdob: TableRow? = null
    var tbletdob: TableRow? = null

    private var spin_d2dlist: Spinner? = null
    private var spin_dobavailability: Spinner? = null
    private var spin_migration: Spinner? = null
    private var spin_cblcamp: Spinner? = null
    private var spin_ageproof: Spinner? = null

    private var tblageproof: TableRow? = null
    private var tblaadharcard: TableRow? = null
    private var tblschoolname: TableRow? = null
    private var tblclass: TableRow? = null
    private var tblenrolled: TableRow? = null
    private var tblsamagrah: TableRow? = null
    var tblwhatsappno: TableRow? = null

    private var locationGPS: LocationGPS? = null
    private var txtvillagename: TextView? = null

    private var common: Common? = null

    var isEdit1: Int = 0
    var isEdit2: Int = 0
    var isEdit3: Int = 0

    var LastyrEnrollCode: String = ""
    var LastyrChildCode: String = ""
    var TargetUniqueID: String? = ""


    private var tblLastYearData = ArrayList<HashMap<String, String>>()
    private var tbllastreg = ArrayList<HashMap<String, String>>()
    private var tbltargetdata = ArrayList<HashMap<String, String>>()


    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE)
        setContentView(R.layout.childregistration)
        window.setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title)
        dataProvider = DataProvider(this)
        global =  application as Global

        locationGPS = LocationGPS(this)
        locationGPS!!.lastLocation

        validate = ValidateNew(this)
        common = Common(this)

        tVTitleBarName =  findViewById(R.id.tVTitleBarName)
        tVTitleBarName!!.visibility = View.VISIBLE
        tVTitleBarName!!.text = resources.getString(R.string.childregistration)

        txtvillagename = findViewById(R.id.txtvillagename)
        tv_registrationdate = findViewById(R.id.tv_registrationdate)
        tvdob = findViewById(R.id.tvdob)
        tvwt=findViewById(R.id.tvwt)
        tv_camp = findViewById(R.id.tv_camp)
        tv_subcamp = findViewById(R.id.tv_subcamp)
        idbtnview=findViewById(R.id.idbtnview)
        idbtnviewenrolled=findViewById(R.id.idbtnviewenrolled)
        idbtnviewreg=findViewById(R.id.idbtnviewreg)
        et_childname = findViewById(R.id.et_childname)
        et_fathername = findViewById(R.id.et_fathername)
        et_mothername = findViewById(R.id.et_mothername)
        et_mobileno = findViewById(R.id.et_mobileno)
        et_whatsappno=findViewById(R.id.et_whatsappno)
        et_mauhalla = findViewById(R.id.et_mauhalla)
        etdob = findViewById(R.id.etdob)
        etschoolname = findViewById(R.id.etschoolname)
        et_hrs = findViewById(R.id.et_hrs)
        et_mins = findViewById(R.id.et_mins)
        et_samagrah = findViewById(R.id.et_samagrah)
        et_villagecode = findViewById(R.id.et_villagecode)
        et_series = findViewById(R.id.et_series)

        spin_gender = findViewById(R.id.spin_gender)
        spin_aadhar = findViewById(R.id.spin_aadhar)
        spin_havewhatsapp=findViewById(R.id.spin_havewhatsapp)
        spin_enrolled=findViewById(R.id.spin_enrolled)
        spin_d2dlist=findViewById(R.id.spin_d2dlist)
        spin_dobavailability=findViewById(R.id.spin_dobavailability)
        spin_migration=findViewById(R.id.spin_migration)
        spin_cblcamp=findViewById(R.id.spin_cblcamp)
        spin_ageproof=findViewById(R.id.spin_ageproof)

        spin_category = findViewById(R.id.spin_category)
        spin_status = findViewById(R.id.spin_status)
        spin_class = findViewById(R.id.spin_class)
        spin_camp = findViewById(R.id.spin_camp)
        tbltvdob=findViewById(R.id.tbltvdob)
        tbletdob=findViewById(R.id.tbletdob)
        tblageproof=findViewById(R.id.tblageproof)
        tblschoolname=findViewById(R.id.tblschoolname)
        tblclass=findViewById(R.id.tblclass)
        tblsamagrah=findViewById(R.id.tblsamagrah)
        tblaadharcard=findViewById(R.id.tblaadharcard)
        tblwhatsappno=findViewById(R.id.tblwhatsappno)
        tblenrolled=findViewById(R.id.tblenrolled)

        btn_save = findViewById(R.id.btn_save)
        btn_close = findViewById(R.id.btn_close)
        btnaddcamp = findViewById(R.id.btnaddcamp)

        val bun = intent.extras
        if (bun != null) {
            campName = bun.getString("CampName")
            subcampName = bun.getString("SubCampName")
            SubCampID = bun.getInt("SubCampID")
            TargetUniqueID=bun.getString("UniqueChildCode")
        }

        spin_gender!!.isEnabled=false
        spin_category!!.isEnabled=false
        spin_status!!.isEnabled=false

        btnaddcamp!!.setOnClickListener {
            addcamp()
        }

        val sharedPreferences = applicationContext.getSharedPreferences("MyPrefLoginLogout", Context.MODE_PRIVATE)
        var StateCode = validate!!.returnStringValue(sharedPreferences.getString("StateCode", ""))


        if(StateCode != null && StateCode =="23"){
            tblsamagrah!!.visibility=View.VISIBLE
        }else{
            tblsamagrah!!.visibility=View.GONE
        }

        et_villagecode!!.setText(global!!.getsGlobalVillage())

        val villcode = dataProvider!!.getRecord(
            "Select SurveyNo from mst5Village where VillageCode='" + global!!.getsGlobalVillage() + "'"
        )

        et_villagecode!!.setText(villcode)

        val villname = returnVillage(global!!.getsGlobalVillage())

        txtvillagename!!.setText(villname)
        tv_registrationdate!!.text = validate!!.getdateCurrent()
        tv_registrationdate!!.setOnClickListener { datapick() }
        tvdob!!.setOnClickListener { datapick1() }

        btn_save!!.setOnClickListener {
            if (validation() == 0) {
              saveData()
            }
        }

        btn_close!!.setOnClickListener {
            val i=Intent(this,AddChildRegistration::class.java)
            finish()
            startActivity(i)

        }

        spin_dobavailability!!.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {

            override fun onNothingSelected(p0: AdapterView<*>?) {

            }
            override fun onItemSelected(
                parent: AdapterView<*>,
                view: View?,
                position: Int,
                id: Long
            ) {
                if (position > 0) {
                    if(position==1){
                        tbltvdob!!.visibility = View.VISIBLE
                        tbletdob!!.visibility = View.GONE
                        etdob!!.setText("")
                    }else{
                        tbltvdob!!.visibility = View.GONE
                        tvdob!!.text=""
                        tbletdob!!.visibility = View.VISIBLE

                    }

                } else {
                    tbltvdob!!.visibility = View.GONE
                    tvdob!!.text=""
                    tbletdob!!.visibility = View.GONE
                    etdob!!.setText("")
                }
            }
        }

        spin_status!!.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {

            override fun onNothingSelected(p0: AdapterView<*>?) {

            }
            override fun onItemSelected(
                parent: AdapterView<*>,
                view: View?,
                position: Int,
                id: Long
            ) {

            }
        }

        spin_havewhatsapp!!.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {

            override fun onNothingSelected(p0: AdapterView<*>?) {

            }
            override fun onItemSelected(
                parent: AdapterView<*>,
                view: View?,
                position: Int,
                id: Long
            ) {
                if (position == 2) {
                   tblwhatsappno!!.visibility = View.VISIBLE

                } else {
                    tblwhatsappno!!.visibility = View.GONE
                    et_whatsappno!!.setText("")
                }
            }
        }


        idbtnview!!.setOnClickListener {
            val SQL="select * from tbldTD where VillageCode='"+global!!.getsGlobalVillage()+"' and EnrollStatus=1 and UniqueChildCode not in(select TargetUniqueID from tblChildRegistration where TargetUniqueID!="+DatabaseUtils.sqlEscapeString(TargetUniqueID.toString())+")"
            tbltargetdata=dataProvider!!.getDynamicVal(SQL)
            opentargetlist()
        }

        idbtnviewenrolled!!.setOnClickListener {
            val SQL="select * from tblChildandEnrolment where VillageCode='"+global!!.getsGlobalVillage()+"' and Flag=2 and UniqueChildCode not in(select LastyrEnrollCode from tblChildRegistration where LastyrEnrollCode!='"+LastyrEnrollCode+"')"
            tblLastYearData=dataProvider!!.getDynamicVal(SQL)
            openLastyearenrolledlist()
        }

        idbtnviewreg!!.setOnClickListener {
            val SQL="""
                
                select  ChildName [Child Name] ,FatherName [Father Name]
                ,MotherName [Mother Name] , Case when [Gender]=1 then 'बालक' else 'बालिका' end [Gender],
                [Age],case when length(OldUniqueCode)>4 then OldUniqueCode  else UniqueChildCode end as [Child Unique ID]
                FROM tblChildandEnrolment where Flag=1 and VillageCode='${global!!.getsGlobalVillage()}' and UniqueChildCode not in(select LastyrChildCode from tblChildRegistration where LastyrChildCode!='$LastyrChildCode') group by ChildName,FatherName,MotherName,[Age] ,[Gender],(case when length(OldUniqueCode)>4 then OldUniqueCode  else UniqueChildCode end)
                """.trimIndent()
            tbllastreg=dataProvider!!.getDynamicVal(SQL)
            openLastyearregisteredlist()
        }


        spin_enrolled!!.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {

            override fun onNothingSelected(p0: AdapterView<*>?) {

            }
            override fun onItemSelected(
                parent: AdapterView<*>,
                view: View?,
                position: Int,
                id: Long
            ) {
                if (position > 0) {
                    if((position == 1 || position==3) && isEdit1==0){
                        if(position == 1){
                            etschoolname!!.isEnabled = false
                            spin_class!!.isEnabled = false
                        }
                        else{
                            etschoolname!!.isEnabled = true
                            spin_class!!.isEnabled = true
                        }
                        openLastyearenrolledlist()
                    }
                    else if(position == 2 && isEdit1==0){
                        LastyrEnrollCode =""
                        setEnrollUniqueID("")
                        etschoolname!!.isEnabled = true
                        spin_class!!.isEnabled = true
                        etschoolname!!.setText("")
                        spin_class!!.setSelection(0)
                    }
                } else {
                    etschoolname!!.isEnabled = true
                    spin_class!!.isEnabled = true
                    etschoolname!!.setText("")
                    spin_class!!.setSelection(0)
                }
                if(LastyrEnrollCode!=""){
                    idbtnviewenrolled!!.visibility=View.VISIBLE
                }else {
                    idbtnviewenrolled!!.visibility=View.INVISIBLE
                }
                if(isEdit1==1){
                    isEdit1=0
                }
            }
        }

        spin_cblcamp!!.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {

            override fun onNothingSelected(p0: AdapterView<*>?) {

            }
            override fun onItemSelected(
                parent: AdapterView<*>,
                view: View?,
                position: Int,
                id: Long
            ) {
                if (position == 1 && isEdit2==0) {
                openLastyearregisteredlist()
                }
                else if(position==2){
                    LastyrChildCode=""
                }
                if(LastyrChildCode!=""){
                    idbtnviewreg!!.visibility = View.VISIBLE
                }else {
                    idbtnviewreg!!.visibility = View.INVISIBLE
                }
                if(isEdit2==1){
                    isEdit2=0
                }
            }
        }

        spin_d2dlist!!.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {

            override fun onNothingSelected(p0: AdapterView<*>?) {

            }
            override fun onItemSelected(
                parent: AdapterView<*>,
                view: View?,
                position: Int,
                id: Long
            ) {
                if (position > 0) {
                    if (position == 1 && isEdit3==0) {
                        opentargetlist()
                        et_villagecode!!.isEnabled = false
                        et_series!!.isEnabled = false
                    }
                    else if(position==2 || position==3){
                        et_villagecode!!.isEnabled = true
                        et_series!!.isEnabled = true
                        et_series!!.setText("")
                        TargetUniqueID=""
                    }


                } else {
                    et_villagecode!!.isEnabled = true
                    et_series!!.isEnabled = true
                    et_series!!.setText("")
                }
                if(TargetUniqueID!=""){
                    idbtnview!!.visibility=View.VISIBLE
                }else {
                    idbtnview!!.visibility=View.INVISIBLE
                }
                if(isEdit3==1){
                    isEdit3=0
                }
            }
        }

        spin_class!!.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {

            override fun onNothingSelected(p0: AdapterView<*>?) {

            }
            override fun onItemSelected(
                parent: AdapterView<*>,
                view: View?,
                position: Int,
                id: Long
            ) {
                IClass = if (spin_class!!.selectedItemPosition > 0) {
                    returnclassid(
                        spin_class!!.selectedItemPosition,
                        "CL"
                    )

                } else {
                    0
                }
            }
        }

        et_mobileno!!.setOnFocusChangeListener { _, b ->
            if (!b) {
                if (et_mobileno!!.text.toString().length < 10 && validate!!.returnintValue(
                        et_mobileno!!.text.toString()
                    ) != 0
                ) {
                    validate!!.CustomAlertSaveIntent(
                        this,
                        getString(R.string.entervalidmobile)
                    )
                }
            }
        }
        et_whatsappno!!.setOnFocusChangeListener { _, b ->
            if (!b) {
                if (et_whatsappno!!.text.toString().length>0 && et_whatsappno!!.text.toString().length < 10) {
                    validate!!.CustomAlertSaveIntent(
                        this,
                        getString(R.string.entervalidwhatsapp)
                    )
                }
            }
        }

        fillGender(spin_gender)

        fillHaveWhatsapp(spin_havewhatsapp)

        fillHaveEnrolled(spin_enrolled)
        fillHaveEnrolled(spin_d2dlist)

        common!!.fillyesno(spin_dobavailability)
        common!!.fillyesno(spin_migration)
        common!!.fillyesno(spin_aadhar)
        common!!.fillyesno(spin_cblcamp)

        fillSpinner(spin_category, 39)

        fillstatus(spin_status)
        fillCombo(spin_class, "CL")
        fillCamp(spin_camp)

        showData()

        val SQL="select * from tblChildandEnrolment where VillageCode='"+global!!.getsGlobalVillage()+"' and Flag=2 and UniqueChildCode not in(select LastyrEnrollCode from tblChildRegistration where LastyrEnrollCode!='"+LastyrEnrollCode+"')"
        tblLastYearData=dataProvider!!.getDynamicVal(SQL)

        val SQL1="""
            
            select  ChildName [Child Name] ,FatherName [Father Name]
            ,MotherName [Mother Name] , Case when [Gender]=1 then 'बालक' else 'बालिका' end [Gender],
            [Age],case when length(OldUniqueCode)>4 then OldUniqueCode  else UniqueChildCode end as [Child Unique ID]
            FROM tblChildandEnrolment where Flag=1 and VillageCode='${global!!.getsGlobalVillage()}' and UniqueChildCode not in(select LastyrChildCode from tblChildRegistration where LastyrChildCode!='$LastyrChildCode') group by ChildName,FatherName,MotherName,[Age] ,[Gender],(case when length(OldUniqueCode)>4 then OldUniqueCode  else UniqueChildCode end)
            """.trimIndent()
        tbllastreg=dataProvider!!.getDynamicVal(SQL1)

        val SQL2="select * from tbldTD where VillageCode='"+global!!.getsGlobalVillage()+"' and EnrollStatus=1 and UniqueChildCode not in(select TargetUniqueID from tblChildRegistration where TargetUniqueID!="+DatabaseUtils.sqlEscapeString(TargetUniqueID.toString())+")"
        tbltargetdata=dataProvider!!.getDynamicVal(SQL2)

        if (bun != null) {
            et_childname!!.setText(bun.getString("ChildName"))
            et_fathername!!.setText(bun.getString("FathersName"))
            etdob!!.setText(bun.getString("Age"))
            et_series!!.setText(bun.getString("Serial"))
            spin_gender!!.setSelection(bun.getInt("Gender"))
            spin_category!!.setSelection(returnpositionNew(39,bun.getInt("SocialCategory")))
            spin_status!!.setSelection( bun.getInt("EducationStatus"))
        }
    }

}
