/*
 * Runs a screen that records one household in the current village: the mohalla and house number,
 * whether there are children aged 5–14, a no-survey reason, guardian details and lookup codes,
 * plus a grid of that household's child survey rows. onCreate binds the views and fills the
 * spinners from mstLookup. It then fills the grid and, if Global already holds a UniqueHHCode,
 * loads that row through showdata, which sets ishow to 1. Save and add-child both run
 * checkvalidation and then saveData, which inserts a new tblHoushold row or updates the loaded
 * one; add-child then opens HHChild, and close checks completeness and child counts before
 * returning to HouseholdList. Every lookup helper relies on the same rule: spinner position p maps
 * to row p-1 of the same query, because position 0 is always "Select".
 */
package com.zenmevia.educategirl

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.GridView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Spinner
import android.widget.TableRow
import android.widget.TextView

import com.zenmevia.adapter.HHChildListAdapter
import com.zenmevia.dataprovider.DataProvider
import com.zenmevia.location.LocationGPS
import com.zenmevia.utility.ValidateNew

import java.util.Locale
import java.util.regex.Pattern

class Household : Activity() {
    lateinit var et_mauhalla:EditText
    lateinit var rgagegroup:RadioGroup
    lateinit var radioyes:RadioButton
    lateinit var radiono:RadioButton
    lateinit var et_hhno:EditText
    lateinit var et_mother:EditText
    lateinit var et_father:EditText
    lateinit var et_mobile:EditText
    lateinit var spin_reason:Spinner
    lateinit var spin_business:Spinner
    lateinit var spin_religion:Spinner
    lateinit var adapter:ArrayAdapter<String?>
    lateinit var spin_category:Spinner
    lateinit var llAll:LinearLayout
    lateinit var tblnosurvey:TableRow
    lateinit var tbloosgvalue:TableRow
    lateinit var tbltvnosurvey:TableRow
    lateinit var tbloosg:TableRow
    lateinit var btn_save:Button
    lateinit var btn_close:Button
    lateinit var dataProvider: DataProvider
    lateinit var locationGPS:LocationGPS
    lateinit var gridHHchild:GridView
    lateinit var validate:ValidateNew
    lateinit var g:Global
    lateinit var etoosg:EditText
    lateinit var ivadd:ImageView
    lateinit var tvwt:TextView
    /**
     * 0 means a new household and 1 means showdata loaded an existing row; this picks the
     * duplicate-number query and enables the add-child block.
     */
    var ishow:Int=0
    /**
     * Set to 1 (yes), 2 (no) or 0 (neither) by the radio listener, and stored as ChildAvailable.
     */
    var AgeGroup:Int=0
    /**
     * IsEdited value of the loaded row; "1" hides Save and blocks adding children unless
     * surveyReason is 1.
     */
    var isedited:String?=""
    /**
     * Becomes 1 when the loaded Reason is 5 or 6, which lifts the add-child block.
     */
    var surveyReason:Int=0
    lateinit var tVTitleBarName:TextView
    /**
     * Left empty, so the back key does nothing; the screen is left only through the close button
     * or the dialogs, which all open HouseholdList.
     */
    override fun onBackPressed() {
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must be requested before setContentView; the custom title layout is then applied by
        // setFeatureInt once the content view exists.
        this.requestWindowFeature(Window.FEATURE_CUSTOM_TITLE)
        setContentView(R.layout.household)
        locationGPS=LocationGPS(this)
        // Requested up front so that latitude() and longitude() can read whatever LocationGPS
        // holds by the time saveData runs.
        locationGPS.getLastLocation()
        dataProvider= DataProvider(this)
        validate= ValidateNew(this)
        // The Global application object carries the village, the user and the current UniqueHHCode
        // between screens.
        g = application as Global
        ivadd=findViewById<ImageView>(R.id.ivadd)
        tvwt=findViewById<TextView>(R.id.tvwt)
        btn_save=findViewById(R.id.btn_save)
        btn_close=findViewById(R.id.btn_close)
        et_mauhalla=findViewById(R.id.et_mauhalla)
        et_mother=findViewById(R.id.et_mother)
        et_father=findViewById(R.id.et_father)
        et_mobile=findViewById(R.id.et_mobile)
        etoosg=findViewById(R.id.etoosg)
        rgagegroup=findViewById(R.id.rgagegroup)
        radioyes=findViewById(R.id.radioyes)
        radiono=findViewById(R.id.radiono)
        et_hhno=findViewById(R.id.et_hhno)
        tblnosurvey=findViewById(R.id.tblnosurvey)
        tbltvnosurvey=findViewById(R.id.tbltvnosurvey)
        tbloosg=findViewById(R.id.tbloosg)
        tbloosgvalue=findViewById(R.id.tbloosgvalue)
        spin_reason=findViewById(R.id.spin_reason)
        spin_religion=findViewById(R.id.spin_religion)
        spin_category=findViewById(R.id.spin_category)
        spin_business=findViewById(R.id.spin_business)
        llAll=findViewById(R.id.llAll)
        gridHHchild=findViewById(R.id.gridHHchild)
        window.setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title);
        tVTitleBarName=findViewById(R.id.tVTitleBarName)
        tVTitleBarName.setText(getString(R.string.hhdetails))
        ivadd.setOnClickListener(View.OnClickListener {
            // A loaded household with IsEdited "1" cannot gain children unless its reason is 5 or
            // 6.
            if(ishow==1&&isedited.equals("1")&&surveyReason!=1){
                validate.CustomAlertSaveIntent(this,"डेटा सिंक हो गया है, आप बच्चे को नहीं जोड़ सकते")

            } else if (checkvalidation(2)==0){
                     saveData(2)
                       val intent= Intent(this,HHChild::class.java)
                g.setUniqueHHChildCode("")
                validate.SaveSharepreferenceString(Constant.CSurveyStartTimeNew, validate.getdatetime())
                finish()
                startActivity(intent)
            }
        })
        btn_close.setOnClickListener(View.OnClickListener {
            // checkalldata returns 1 only when every required field is filled. With no
            // UniqueHHCode the household was never saved, so addDialog(1) is shown.
            if(checkalldata()==1){
                if(g.getUniqueHHCode().length==0){
                    addDialog(1)
                }else{
                    // Counts the active (DeleteFlag=1) child survey rows of this household; if
                    // there are none, addDialog offers the save-or-discard choice.
                    val count:Int= dataProvider.getMaxRecord("Select count(*) from tblSurvey where DeleteFlag=1 and UniqueHHCode='"+g.getUniqueHHCode()+"'")

                    if(count==0){
                        addDialog(2)
                    }else if(count>0&&gridHHchild.getChildCount()!=validate.returnintValue(etoosg?.getText().toString())) {
                        if(AgeGroup==1){
                            validate.CustomAlertSaveIntent(this,"आपने 5-14 वर्ष के बच्चों की संख्या "+validate.returnintValue(etoosg?.getText().toString())+" दर्ज की है , कृपया उसके अनुसार बच्चों का विवरण दर्ज करें ")
                            return@OnClickListener
                        }else{
                            val intent= Intent(this,HouseholdList::class.java)
                            finish()
                            startActivity(intent)
                        }
                    }else{
                        val intent= Intent(this,HouseholdList::class.java)
                        finish()
                        startActivity(intent)
                    }
                }
            }else{
                val intent= Intent(this,HouseholdList::class.java)
                finish()
                startActivity(intent)
            }
        })
        btn_save.setOnClickListener(View.OnClickListener {
            if(checkvalidation(1)==0){
                saveData(1)

            }

        })
        // "Yes" shows the guardian section and clears the reason. "No" hides the section, wipes it
        // with reset and shows the reason row. An unchecked group hides both, so no stale section
        // values reach saveData.
        rgagegroup.setOnCheckedChangeListener { radioGroup, i ->
            if(radioyes.isChecked()){
                AgeGroup=1
                llAll.visibility=View.VISIBLE
                tblnosurvey.visibility=View.GONE
                tbltvnosurvey.visibility=View.GONE
                spin_reason.setSelection(0)
            }else if(radiono.isChecked()){
                AgeGroup=2
                llAll.visibility=View.GONE
                reset()
                tblnosurvey.visibility=View.VISIBLE
                tbltvnosurvey.visibility=View.VISIBLE

            }else{
                AgeGroup=0
                llAll.visibility=View.GONE
                reset()
                tblnosurvey.visibility=View.GONE
                tbltvnosurvey.visibility=View.GONE
                spin_reason.setSelection(0)
            }
        }
        fillSpinnerLang(spin_religion,"REL",1)
        fillSpinnerNotIN(spin_category,"CAH")

        fillSpinnerNotIN(spin_business,"FOD")

        fillSpinnerLang(spin_reason,"NSB",1)
        spin_reason.onItemSelectedListener = object :
            AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View?, i: Int, l: Long) {
                returnIDLang(spin_reason,"NSB",1)
            }

            override fun onNothingSelected(adapterView: AdapterView<*>?) {

            }
        }
        // fillgrid and showdata both key on Global's UniqueHHCode; for a new household that code
        // is empty and neither finds a row.
        fillgrid()
        showdata()
    }

    /**
     * Returns 0 when every check passes, or 1 after showing the alert for the first failing check,
     * so the order of the chain decides which message appears. A flag of 1 means save and 2 means
     * add child.
     */
    fun checkvalidation(flag:Int):Int {
        val trim: String = et_hhno.getText().toString().trim { it <= ' ' }
        var count = 0
        val A = "ABCDE"
        val arr_A: CharArray = A.toCharArray()
        // Counts how many distinct letters A–E appear, not how often; "AAB1" gives 2. num counts
        // distinct digits the same way.
        for (i in arr_A) if (trim.contains(i.toString())) count++
        val a = "0123456789"
        val arr_a = a.toCharArray()
        var num = 0
        for (i in arr_a) if (trim.contains(i.toString())) num++
        var c = 0
        // A new household counts every active row in the village with the same house number,
        // ignoring case. A loaded one leaves out its own UniqueCode so that saving it unchanged
        // does not trip the duplicate check.
        if (ishow==0) {
            c =
                dataProvider.getMaxRecord("Select count(*) from tblHoushold where lower(HHNo)='" + sqlEscape(trim.lowercase(Locale.getDefault())) + "' and DeleteFlag=1 and VillageCode='" + g.getsGlobalVillage() + "'")

        } else if(ishow==1){
            c= dataProvider.getMaxRecord("Select count(*) from tblHoushold where lower(HHNo)='" +sqlEscape(trim.lowercase(Locale.getDefault())) + "' and UniqueCode!='"+g.getUniqueHHCode()+"' and DeleteFlag=1 and VillageCode='"+g.getsGlobalVillage()+"'")
        }


        if (et_mauhalla.text.toString().trim { it <= ' ' }.length==0) {

            validate.CustomAlertSaveIntent(this,getString(R.string.entermauhalla))
            return 1

        } else if (et_mauhalla.text.toString().trim { it <= ' ' }.length<3) {
            validate.CustomAlertSaveIntent(this,getString(R.string.validmahualla))
            return 1

        } else if (trim.isEmpty()) {
            validate.CustomAlertSaveIntent(this,getString(R.string.entermakanno))
            return 1

        } else if (c > 0&&ishow==0&&trim.length!=0) {
            validate.CustomAlertSaveIntent(this,getString(R.string.enternewhh))
            return 1
        } else if (c==1&&ishow==1&&trim.length!=0) {
            validate.CustomAlertSaveIntent(this,getString(R.string.enternewhh))
            return 1
        } else if ((count==0&&num!=0)&&trim.length!=0) {
            validate.CustomAlertSaveIntent(this, getString(R.string.validhhno))
            return 1
        }else if(trim.length>4){
             validate.CustomAlertSaveIntent(this,getString(R.string.validhhno))
            return 1
        }else if(checkHHNo(trim.uppercase(Locale.getDefault()))==0){
            validate.CustomAlertSaveIntent(this,getString(R.string.validhhno))
            return 1
        }else if(AgeGroup==0){
            validate.CustomAlertSaveIntent(this,"कृपया 5-14 आयु वर्ग के कोई बच्चे हैं का चयन करें")
            return 1
        }else if(tblnosurvey.visibility==View.VISIBLE&&spin_reason.selectedItemPosition==0){
            validate.CustomAlertSaveIntent(this,getString(R.string.selectnosurvey))
            return 1
        }else if(llAll.visibility==View.VISIBLE&&etoosg.text.toString().trim { it <= ' ' }.length==0){
            validate.CustomAlertSaveIntent(this,"कृपया इस घर में 5-14 साल की कितनी OOSG हैं का चयन करें")
            return 1
        }else if(llAll.visibility==View.VISIBLE&&validate.returnintValue(etoosg?.getText().toString())<1){
            if(llAll != null && llAll.visibility == View.VISIBLE) {
                validate.CustomAlertSaveIntent(this,getString(R.string._3_14entervalid))
                return 1
            }
        }else if(llAll.visibility==View.VISIBLE&&et_mother.text.toString().trim { it <= ' ' }.length==0){
            validate.CustomAlertSaveIntent(this,getString(R.string.entermotherabhiname))
            return 1
        }else if(llAll.visibility==View.VISIBLE&&et_mother.text.toString().trim { it <= ' ' }.length<2){
            validate.CustomAlertSaveIntent(this,getString(R.string.validnamemother))
            return 1
        }else if(llAll.visibility==View.VISIBLE&&TextUtils.isDigitsOnly(et_mother.text)){
            validate.CustomAlertSaveIntent(this,"कृपया माता/महिला अभिभावक का सही नाम दर्ज करें")
            return 1
        }else if(llAll.visibility==View.VISIBLE&&et_father.text.toString().trim { it <= ' ' }.length==0){
            validate.CustomAlertSaveIntent(this,getString(R.string.engterfatherabhiname))
            return 1
        }else if(llAll.visibility==View.VISIBLE&&et_father.text.toString().trim { it <= ' ' }.length<2){
            validate.CustomAlertSaveIntent(this,getString(R.string.validnamefather))
            return 1
        }else if(llAll.visibility==View.VISIBLE&&TextUtils.isDigitsOnly(et_father.text)){
            validate.CustomAlertSaveIntent(this,"कृपया पिता/पुरुष अभिभावक का सही नाम दर्ज करें")
            return 1
        }else if(llAll.visibility==View.VISIBLE&&et_mobile.text.toString().trim { it <= ' ' }.length==0){
            validate.CustomAlertSaveIntent(this,getString(R.string.enterabhimobile))
            return 1
        }else if(llAll.visibility==View.VISIBLE&&et_mobile.text.toString().trim { it <= ' ' }.length>0&&et_mobile.text.toString().trim { it <= ' ' }.length<10){
            validate.CustomAlertSaveIntent(this,getString(R.string.valida10mobile))
            return 1
        }else if(llAll.visibility==View.VISIBLE&&spin_religion.selectedItemPosition==0){
            validate.CustomAlertSaveIntent(this,getString(R.string.selectreligion))
            return 1
        }else if(llAll.visibility==View.VISIBLE&&spin_category.selectedItemPosition==0){
            validate.CustomAlertSaveIntent(this,getString(R.string.selectcat))
            return 1
        }else if(AgeGroup==1&&gridHHchild.childCount==0&&flag==1){
            validate.CustomAlertSaveIntent(this,getString(R.string.addchilddetails))
            return 1
        }else if(AgeGroup==1&&gridHHchild.childCount!=validate.returnintValue(etoosg?.getText().toString())){
            if(flag==1) {
                validate.CustomAlertSaveIntent(
                    this,
                    "आपने 5-14 वर्ष के बच्चों की संख्या " + validate.returnintValue(etoosg?.getText().toString()) + " दर्ज की है , कृपया उसके अनुसार बच्चों का विवरण दर्ज करें "
                )
                return 1
            }

        }else if(AgeGroup==1&&validate.returnintValue(etoosg?.getText().toString())==gridHHchild.childCount&&flag==2){

            validate.CustomAlertSaveIntent(this,"आपने बच्चों की संख्या "+etoosg?.text+" दर्ज की है")
            return 1

        }
        return 0
    }
    /**
     * Clears the guardian section and returns every spinner to "Select" (position 0), so the
     * lookup helpers read it as code 0.
     */
    fun reset() {
        et_mother.setText("")
        et_father.setText("")
        et_mobile.setText("")
        spin_religion.setSelection(0)
        spin_category.setSelection(0)
        spin_business.setSelection(0)
        etoosg.setText("")
    }
//region fill spinner
    fun fillSpinner(combospinner: Spinner, flag: String) {
        val sql = "select * from mstLookup where LookupFlag='" + flag + "' order by LookupCode"
        val arrString = ArrayList<String>()
        var arrList: ArrayList<HashMap<String, String>>? = null
        arrList = dataProvider.getDynamicVal(sql)

        if (arrList != null) {
            val loop = arrList.size
            val arrNames = arrayOfNulls<String>(loop + 1)
            arrNames[0] = "Select"
            for (i in arrList.indices) arrNames[i + 1] = arrList[i]["Description"]
            adapter = ArrayAdapter<String?>(this, android.R.layout.simple_list_item_checked, arrNames)
            combospinner.setAdapter(adapter)
        }
    }
    /**
     * Re-runs the fill query and maps position p to the LookupCode of row p-1. It returns 0 for
     * "Select" or when the lookup fails, so the table must not change between filling and reading.
     */
    fun returnID(spin: Spinner, flag: String): Int {
        val sql = "Select * from mstLookup where LookupFlag = '" + flag + "' order by LookupCode"
        val arrString = ArrayList<String>()
        var arrList: ArrayList<HashMap<String, String>>? = null
        arrList = dataProvider.getDynamicVal(sql)

        var positionID = spin.selectedItemPosition
        if (positionID > 0) {
            try {
                return validate.returnintValue(arrList[positionID - 1]["LookupCode"])
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return 0
    }

    /**
     * Does the reverse of returnID: it returns the row index plus 1 whose LookupCode equals i, or
     * 0 if none matches. With codes 1, 2, 4 and i = 4 it returns 3.
     */
    fun returnposition(i: Int, flag: String): Int {
        var pos = 0
        val sql = "Select * from mstLookup where LookupFlag = '" + flag + "' and Language=1 order by LookupCode"
        var arrList: ArrayList<HashMap<String, String>>? = null
        val arrString = ArrayList<String>()
        arrList = dataProvider.getDynamicVal(sql)

        for (j in arrList.indices) {
            if (i == validate.returnintValue(arrList[j]["LookupCode"])) {
                pos = j + 1
            }
        }
        return pos
    }

    /**
     * Same as fillSpinner but limited to one Language value; returnIDLang and returnpositionLang
     * must use the same lang so positions line up.
     */
    fun fillSpinnerLang(combospinner: Spinner?, flag: String, lang: Int) {
        val sql =
            "select * from mstLookup where LookupFlag='" + flag + "' and Language=" + lang + " order by LookupCode"
        val arrString = ArrayList<String>()
        var arrList: ArrayList<HashMap<String, String>>? = null
        arrList = dataProvider.getDynamicVal(sql)

        if (arrList != null) {
            val loop = arrList.size
            val arrNames = arrayOfNulls<String>(loop + 1)
            arrNames[0] = "Select"
            for (i in arrList.indices) arrNames[i + 1] = arrList[i]["Description"]
            adapter = ArrayAdapter<String?>(this, android.R.layout.simple_list_item_checked, arrNames)
            combospinner!!.setAdapter(adapter)
        }
    }

    /**
     * Maps the selected position back to a LookupCode using the same Language filter as
     * fillSpinnerLang; "Select" gives 0.
     */
    fun returnIDLang(spin: Spinner?, flag: String, lang: Int): Int {
        val sql =
            "Select * from mstLookup where LookupFlag = '" + flag + "' and Language=" + lang + " order by LookupCode"
        val arrString = ArrayList<String>()
        var arrList: ArrayList<HashMap<String, String>>? = null
        arrList = dataProvider.getDynamicVal(sql)

        var positionID = spin!!.selectedItemPosition
        if (positionID > 0) {
            try {
                return validate.returnintValue(arrList[positionID - 1]["LookupCode"])
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return 0
    }

    /**
     * Gives the spinner position of code i in the Language-filtered list, or 0 if i is absent.
     */
    fun returnpositionLang(i: Int, flag: String, lang: Int): Int {
        var pos = 0
        val sql =
            "Select * from mstLookup where LookupFlag = '" + flag + "' and Language=" + lang + " order by LookupCode"
        var arrList: ArrayList<HashMap<String, String>>? = null
        val arrString = ArrayList<String>()
        arrList = dataProvider.getDynamicVal(sql)

        for (j in arrList.indices) {
            if (i == validate.returnintValue(arrList[j]["LookupCode"])) {
                pos = j + 1
            }
        }
        return pos
    }

    /**
     * Leaves out LookupCode 5 and 6, so positions shift. With codes 1–7 the spinner shows Select,
     * 1, 2, 3, 4, 7, and position 5 maps to code 7 in returnIDNotIN.
     */
    fun fillSpinnerNotIN(combospinner: Spinner?, flag: String) {
        val sql =
            "select * from mstLookup where LookupFlag='" + flag + "' and LookupCode not in (5,6) order by LookupCode"

        val arrString = ArrayList<String>()
        var arrList: ArrayList<HashMap<String, String>>? = null
        arrList = dataProvider.getDynamicVal(sql)

        if (arrList != null) {
            val loop = arrList.size
            val arrNames = arrayOfNulls<String>(loop + 1)
            arrNames[0] = "Select"
            for (i in arrList.indices) arrNames[i + 1] = arrList[i]["Description"]
            adapter = ArrayAdapter<String?>(this, android.R.layout.simple_list_item_checked, arrNames)
            combospinner!!.setAdapter(adapter)
        }
    }

    /**
     * Uses the same not-in filter as fillSpinnerNotIN; without it, position p would point at the
     * wrong row.
     */
    fun returnIDNotIN(spin: Spinner?, flag: String): Int {
        val sql =
            "Select * from mstLookup where LookupFlag = '" + flag + "' and LookupCode not in (5,6) order by LookupCode"
        val arrString = ArrayList<String>()
        var arrList: ArrayList<HashMap<String, String>>? = null
        arrList = dataProvider.getDynamicVal(sql)

        var positionID = spin!!.selectedItemPosition
        if (positionID > 0) {
            try {
                return validate.returnintValue(arrList[positionID - 1]["LookupCode"])
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return 0
    }

    /**
     * Finds code i within the filtered list; codes 5 and 6 are never present, so they give
     * position 0.
     */
    fun returnpositionNotIN(i: Int, flag: String): Int {
        var pos = 0
        val sql =
            "Select * from mstLookup where LookupFlag = '" + flag + "' and LookupCode not in (5,6) order by LookupCode"

        var arrList: ArrayList<HashMap<String, String>>? = null
        val arrString = ArrayList<String>()
        arrList = dataProvider.getDynamicVal(sql)

        for (j in arrList.indices) {
            if (i == validate.returnintValue(arrList[j]["LookupCode"])) {
                pos = j + 1
            }
        }
        return pos
    }
   //endregion
    fun saveData(flag:Int){
        // With no UniqueHHCode, a random code is created and stored in Global before the insert,
        // so the add-child and close paths then treat this household as saved. New rows start with
        // DeleteFlag 1 and IsEdited 0.
        if(g.getUniqueHHCode().length==0){
            val s1:String=validate.random()
            g.setUniqueHHCode(s1)
            val CSCode=g.getsGlobalVillage()
            val sMohallaName=sqlEscape(et_mauhalla.text.toString())
            val sHHNo=sqlEscape(et_hhno.text.toString())
            val AgeGroup1=AgeGroup
            val Reason=returnIDLang(spin_reason,"NSB",1)
            val sMotherName=sqlEscape(et_mother.text.toString())
            val sFatherToken=sqlEscape(et_father.text.toString())
            val sMobile=sqlEscape(et_mobile.text.toString())
            val iReligion=returnIDLang(spin_religion,"REL",1)
            val iSocialCat=returnIDNotIN(spin_category,"CAH")
            val iFamilyBusiness=returnIDNotIN(spin_business,"FOD")
            val iCreatedBy=g.sglobalUser; val iCreatedOn=validate.getdate()
            val latitude=latitude(); val longitude=longitude()
            val surveystarttime=validate.RetriveSharepreferenceString("SurveyTimeStart")
            val surveyendtime=validate.getdatetime()
            val totalchild=validate.returnintValue(etoosg?.getText().toString())
            val sql= "Insert into tblHoushold(UniqueCode,VillageCode,SchoolCode,MohallaName,HHNo,ChildAvailable,Reason,MotherName,FatherName,Mobile,Religion,SocialCategory,FamilyBusiness,CreateBy,Createdate,ModifyBy,ModifyDate,DeleteFlag,IsEdited,Latitude,Longitude,SurveyStartTime,SurveyEndTime,TotalChild) values('" + s1 + "','" + CSCode + "','','" + sMohallaName + "','" + sHHNo + "'," + AgeGroup1 + "," + Reason + ",'" + sMotherName + "','" + sFatherToken + "','" + sMobile + "'," + iReligion + "," + iSocialCat + "," + iFamilyBusiness + ",'" + iCreatedBy + "','" + iCreatedOn + "','','',1,0,'" + latitude + "','" + longitude + "','" + surveystarttime + "','" + surveyendtime + "'," +totalchild + ")"
            dataProvider.executeSql(sql)
        }else{

            // Answering "no" soft-deletes the existing child survey rows by setting DeleteFlag to
            // 2.
            if(AgeGroup==2){
                dataProvider.executeSql("Update tblSurvey set DeleteFlag=2,IsEdited=0 where UniqueHHCode='"+g.getUniqueHHCode()+"'")
            }
            val sql:String
            // SurveyEndTime is refreshed only when a start time is stored under "SurveyTimeStart";
            // otherwise the same update runs without it.
            if(validate.RetriveSharepreferenceString("SurveyTimeStart")==""){
                 sql="Update tblHoushold set MohallaName='"+sqlEscape(et_mauhalla.text.toString())+"',HHNo='"+sqlEscape(et_hhno.text.toString())+"',ChildAvailable="+AgeGroup+",Reason="+returnIDLang(spin_reason,"NSB",1)+",MotherName='"+sqlEscape(et_mother.text.toString())+"',FatherName='"+sqlEscape(et_father.text.toString())+"',Mobile='"+sqlEscape(et_mobile.text.toString())+"',Religion="+returnIDLang(spin_religion,"REL",1)+",SocialCategory="+returnIDNotIN(spin_category,"CAH")+",FamilyBusiness="+returnIDNotIN(spin_business,"FOD")+",ModifyBy='"+g.sglobalUser+"',ModifyDate='"+validate.getdate()+"',TotalChild="+validate.returnintValue(etoosg?.getText().toString())+",IsEdited=0 where UniqueCode='"+g.getUniqueHHCode()+"'"
            }else{
                sql="Update tblHoushold set MohallaName='"+sqlEscape(et_mauhalla.text.toString())+"',HHNo='"+sqlEscape(et_hhno.text.toString())+"',ChildAvailable="+AgeGroup+",Reason="+returnIDLang(spin_reason,"NSB",1)+",MotherName='"+sqlEscape(et_mother.text.toString())+"',FatherName='"+sqlEscape(et_father.text.toString())+"',Mobile='"+sqlEscape(et_mobile.text.toString())+"',Religion="+returnIDLang(spin_religion,"REL",1)+",SocialCategory="+returnIDNotIN(spin_category,"CAH")+",FamilyBusiness="+returnIDNotIN(spin_business,"FOD")+",ModifyBy='"+g.sglobalUser+"',ModifyDate='"+validate.getdate()+"',SurveyEndTime='"+validate.getdatetime()+"',TotalChild="+validate.returnintValue(etoosg?.getText().toString())+",IsEdited=0 where UniqueCode='"+g.getUniqueHHCode()+"'"
            }
            dataProvider.executeSql(sql)
        }
        // Only save (flag 1) shows the success dialog, whose OK button returns to HouseholdList.
        if(flag==1) {
            CustomAlertSave(getResources().getString(R.string.savesuccessfullynew))
        }
    }

    fun showdata() {
        val sql = "Select * from tblHoushold where UniqueCode = '" + g.getUniqueHHCode() + "'"
        val arrString = ArrayList<String>()
        var arrList: ArrayList<HashMap<String, String>>? = null

        arrList = dataProvider.getDynamicVal(sql)
        if (arrList.size > 0) {
            // A row created on any other day than today becomes read-only: Save and its label are
            // hidden.
            if (validate.getdate() != validate.dayndateConverterWithTimeDownload(arrList[0]["Createdate"])
            ) {
                btn_save.visibility = View.GONE
                tvwt.visibility = View.GONE
            }
            ishow = 1
            isedited = arrList[0]["IsEdited"]
            et_mauhalla.setText(arrList[0]["MohallaName"])
            et_hhno.setText(arrList[0]["HHNo"])
            // Checking a radio button fires the listener, which calls reset for "no" and clears
            // the reason for "yes". The fields and reason are filled only after this, so the
            // loaded values are kept.
            when(validate.returnintValue(arrList[0]["ChildAvailable"])){
               1-> radioyes.setChecked(true)

               2-> radiono.setChecked(true)

            }
            val Reason = validate.returnintValue(arrList[0]["Reason"].toString())
            spin_reason.setSelection(returnpositionLang(validate.returnintValue(arrList[0]["Reason"]),"NSB",1))
            et_mother.setText(arrList[0]["MotherName"])
            et_father.setText(arrList[0]["FatherName"])
            et_mobile.setText(arrList[0]["Mobile"])
            etoosg.setText(arrList[0]["TotalChild"])
            spin_religion.setSelection(returnposition(validate.returnintValue(arrList[0]["Religion"]), "REL"))
            spin_category.setSelection(returnpositionNotIN(validate.returnintValue(arrList[0]["SocialCategory"]), "CAH"))
            spin_business.setSelection(returnpositionNotIN(validate.returnintValue(arrList[0]["FamilyBusiness"]), "FOD"))

            // A synced row (IsEdited "1") hides Save unless its reason is 5 or 6; those reasons
            // also set surveyReason so children can still be added.
            if (isedited.equals("1")&&Reason != 5&&Reason != 6) {
                btn_save.visibility = View.GONE
                tvwt.visibility=View.GONE
            }
            if(Reason == 5||Reason == 6){
                surveyReason=1
            }
        }
    }
    /**
     * Returns whatever text LocationGPS reports; saveData stores it as is in the Latitude column.
     */
    fun latitude():String {
        return locationGPS.getLatitude()
    }
    fun longitude():String {
        return locationGPS.getLongitude()
    }
    // Doubles single quotes so typed text can sit inside an SQL string literal
    private fun sqlEscape(value: String): String {
        return value.replace("'", "''")
    }
    /**
     * Shows a dialog that cannot be cancelled; OK closes it, finishes this activity and opens
     * HouseholdList.
     */
    fun CustomAlertSave(msg: String?){
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val inflater = getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val promptView: View = inflater.inflate(R.layout.dialogoklayout, null, false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.setContentView(promptView)
        dialog.getWindow()!!
            .setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val txt_message: TextView = dialog.findViewById<TextView>(R.id.txt_alert_message)
        txt_message.text = msg
        val btn_ok: Button = dialog.findViewById<Button>(R.id.btn_ok)
        btn_ok.setOnClickListener {
            dialog.dismiss()
            val intent= Intent(this,HouseholdList::class.java)
            finish()
            startActivity(intent)

        }
        dialog.show()
    }
    /**
     * Lists the household's active child survey rows in the current village and sizes the grid to
     * rows times R.dimen.hh so every row fits without inner scrolling; for example, 3 rows at
     * 120px make it 360px tall. Applying COMPLEX_UNIT_PX leaves the pixel value from getDimension
     * unchanged.
     */
    fun fillgrid() {
        val sVillageCode = g.getsGlobalVillage()
        val sql = "select * from tblSurvey where VillageCode='" + sVillageCode + "' and DeleteFlag=1 and UniqueHHCode='" + g.getUniqueHHCode() + "'"
        val arrString = ArrayList<String>()
        var arrList: ArrayList<HashMap<String, String>?>? = null
        arrList = dataProvider.getDynamicVal(sql)
        if (arrList != null) {
            val counter: Int = arrList.size
            val params: ViewGroup.LayoutParams = gridHHchild.getLayoutParams()

            //Row height in pixels
            val columnWidthPx: Int = Math.round(
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_PX,
                    getResources().getDimension(R.dimen.hh), getResources().getDisplayMetrics()
                )
            )
            params.height = counter * columnWidthPx
            gridHHchild.setLayoutParams(params)
            gridHHchild.setAdapter(HHChildListAdapter(this, arrList))
        }
    }

    /**
     * Returns 1 only when the whole string is one letter A–E, a digit 1–9 and up to two more
     * digits; "A1" and "E999" pass, while "A0", "F1" and "A1000" fail. Null, "null" or empty
     * returns 0.
     */
    fun checkHHNo(givenstring: String?):Int {
        if(givenstring==null||givenstring.equals("null")||givenstring.length==0) {

            return 0
        }else
        return if (Pattern.compile("[A-E]{1}[1-9]{1}[0-9]{0,2}").matcher(givenstring).matches()) 1 else 0

    }
    /**
     * Its close button soft-deletes the household and its child surveys (DeleteFlag 2), then
     * returns to the list. Submit only closes the dialog and asks for child details, leaving the
     * user on this screen. The local btn_close hides the field of the same name.
     */
    fun addDialog(flag: Int){
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val inflater = getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val promptView: View = inflater.inflate(R.layout.showpopup, null, false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.setContentView(promptView)
        dialog.getWindow()!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        var tvheading:TextView=dialog.findViewById(R.id.tvheading)
        var btn_submit:Button=dialog.findViewById(R.id.btn_submit)
        var btn_close:Button=dialog.findViewById(R.id.btn_close)
        tvheading.setText("क्या आप हाउसहोल्ड का डेटा सेव करना चाहते हैं")
        btn_close.setOnClickListener{
            dialog.dismiss()
            var sql="Update tblHoushold set DeleteFlag=2,IsEdited=0 where UniqueCode='"+g.getUniqueHHCode()+"'"
            var sql1="Update tblSurvey set DeleteFlag=2,IsEdited=0 where UniqueHHCode='"+g.getUniqueHHCode()+"'"
            dataProvider.executeSql(sql)
            dataProvider.executeSql(sql1)
            val intent= Intent(this,HouseholdList::class.java)
            finish()
            startActivity(intent)
        }
        btn_submit.setOnClickListener {
            dialog.dismiss()
            validate.CustomAlertSaveIntent(this,getString(R.string.addchilddetails))
        }
        dialog.show()
    }
    /**
     * Returns 1 only when the mohalla and house number are filled, AgeGroup is 1, and the guardian
     * fields and all three spinners are set. Every other AgeGroup returns 0, so close then goes
     * straight to HouseholdList.
     */
    fun checkalldata():Int{
        if(et_mauhalla.text.toString().trim { it <= ' ' }.isNotEmpty()){
            if(et_hhno.text.toString().trim { it <= ' ' }.isNotEmpty()){
                        if(AgeGroup==1){
                            if(et_mother.text.toString().trim { it <= ' ' }.isNotEmpty()){
                                if(et_father.text.toString().trim { it <= ' ' }.isNotEmpty()){
                                    if(et_mobile.text.toString().trim { it <= ' ' }.isNotEmpty()){
                                        if(spin_religion.selectedItemPosition>0){
                                            if(spin_category.selectedItemPosition>0){
                                                if(spin_business.selectedItemPosition>0){
                                                    return 1
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
            }
        }

        return 0
    }
}
