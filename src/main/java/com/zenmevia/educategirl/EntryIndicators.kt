/*
 * Runs one form screen that creates or edits a single mstInfluencerProfile row. onCreate binds the
 * views, fills the fixed and lookup spinners, builds a read-only member code from the village
 * SurveyNo and the next serial, wires the listeners, and calls showdata to load the row for the
 * global unique code unless that code is empty. Spinner listeners show or hide the birth-date, age
 * and free-text rows, and sCheckValidation reads those visibilities to decide what is required.
 * Submit runs sCheckValidation, then save (which updates when a unique code is set and inserts
 * otherwise), then a dialog that returns to the list screen.
 */
package com.zenmevia.educategirl

import android.app.Activity
import android.app.Dialog
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.DatePicker
import android.widget.EditText
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TableRow
import android.widget.TextView

import com.zenmevia.dataprovider.DataProvider
import com.zenmevia.`object`.mst5Village
import com.zenmevia.utility.ValidateNew

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale

@Suppress("DEPRECATION")
class EntryIndicators : Activity(){
    var spinVillages: Spinner? = null
    var spinSocialCategory: Spinner? = null
    var spinDesignation: Spinner? = null
    var dataProvider:DataProvider?=null
    /**
     * Shared by fillGender, fillyesno, fillMemType and fillVillage; each call replaces it, so it
     * only refers to whichever adapter was set last.
     */
    var adapter: ArrayAdapter<String>? = null
    var spinDob:Spinner? = null
    var btn_close:Button? = null
    var spinGender:Spinner? = null
    var btn_sumit:Button? = null
    var spinEducation:Spinner? = null
    var spinOccupation:Spinner? = null
    var spinMemType:Spinner? = null
    /**
     * Application object cast in onCreate; it supplies the global village, panchayat, user and
     * language, and the unique code that selects edit or insert mode.
     */
    var g: Global? = null
    var etMemberCode:EditText? = null
    var etMemberName:EditText? = null
    var etFatherName:EditText? = null
    var etMobileNumber:EditText? = null
    var etDesignation:EditText? = null
    var etAge:EditText? = null
    var etOccupation:EditText? = null
    var tvwt: TextView? = null
    var tv_Memshipdate: TextView? = null
    var tvDob: TextView? = null
    var tv_Dob: TextView? = null
    var validate: ValidateNew?=null
    var tblDob: TableRow? = null
    var tbl_Dob: TableRow? = null
    var tblsmgrahview: TableRow? = null
    var tblAge: TableRow? = null
    var tbl_Age: TableRow? = null
    var tblOtheDesignation: TableRow? = null
    var tblDesignation: TableRow? = null
    var tblLineDesignation: TableRow? = null
    var tblOtheOccupation: TableRow? = null
    var tblOccupation: TableRow? = null
    var tblLineOccupation: TableRow? = null
    /**
     * The lookup queries are kept as fields because the same SQL fills each spinner in onCreate
     * and later maps a spinner position back to LookupCode in the listeners, save and showdata;
     * changing one use without the others breaks that mapping.
     */
    var sqlDesignation: String = ""
    var sqlSocial="";
    var sqlEducation: String =""
    var sqlOccupation: String=""
    var datetext: DatePicker? = null
    var datetext1: DatePicker? = null
    var sqlVillage=""
    /**
     * Reloaded by fillVillage and by every returnvillage call; its indices line up with the
     * entries of the village spinner.
     */
    var village=ArrayList<mst5Village>()
    var btnMENU: ImageView? = null
    /**
     * SurveyNo of the global village, used as the middle part of the member code.
     */
    var sVillageCode = ""
    var datepic: Dialog? = null
    var datepic1: Dialog? = null
    var strDate=""
    /**
     * Highest stored Serial for the global village plus one, computed once in onCreate; save
     * writes it only on insert.
     */
    var iMaxSerial=0
    var sLanguage=""
    var myLocale: Locale? = null
    /**
     * Order matters here: the spinners are filled before any setSelection call, and the member
     * code and membership date defaults are set before showdata, so a loaded row overwrites them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE)
        setContentView(R.layout.activity_entry_indicators_detail)
        window.setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title)
        val tVTitleBarName = findViewById<View>(R.id.tVTitleBarName) as TextView
        tVTitleBarName.text = resources.getString(R.string.advisorycouncil)
        btnMENU = findViewById<View>(R.id.btnMENU) as ImageView
        btnMENU!!.setBackgroundResource(R.drawable.homewht)
        dataProvider = DataProvider(this)
        g = this.application as Global
        validate =ValidateNew(this)
        spinVillages = findViewById<View>(R.id.spinVillages) as Spinner
        spinMemType = findViewById<View>(R.id.spinMemType) as Spinner
        spinSocialCategory = findViewById<View>(R.id.spinSocialCategory) as Spinner
        spinDesignation = findViewById<View>(R.id.spinDesignation) as Spinner
        spinGender = findViewById<View>(R.id.spinGender) as Spinner
        spinDob = findViewById<View>(R.id.spinDob) as Spinner
        spinEducation = findViewById<View>(R.id.spinEducation) as Spinner
        spinOccupation = findViewById<View>(R.id.spinOccupation) as Spinner
        etMemberCode = findViewById<View>(R.id.etMemberCode) as EditText
        etMemberName = findViewById<View>(R.id.etMemberName) as EditText
        etFatherName = findViewById<View>(R.id.etFatherName) as EditText
        etMobileNumber = findViewById<View>(R.id.etMobileNumber) as EditText
        etAge = findViewById<View>(R.id.etAge) as EditText
        tv_Memshipdate = findViewById<TextView>(R.id.tv_Memshipdate)
        tvwt = findViewById<TextView>(R.id.tvwt)
        tvDob = findViewById<TextView>(R.id.tvDob)
        tv_Dob = findViewById<TextView>(R.id.tv_Dob)
        tblDob = findViewById<View>(R.id.tblDob) as TableRow
        tbl_Dob = findViewById<View>(R.id.tbl_Dob) as TableRow
        tblAge = findViewById<View>(R.id.tblAge) as TableRow
        tbl_Age=findViewById<TableRow>(R.id.tbl_Age)
        tblsmgrahview= findViewById<TableRow>(R.id.tblsmgrahview)
        tblOtheDesignation=findViewById<TableRow>(R.id.tblOtheDesignation)
        tblDesignation=findViewById<TableRow>(R.id.tblDesignation)
        tblLineDesignation=findViewById<TableRow>(R.id.tblLineDesignation)
        etDesignation=findViewById<EditText>(R.id.etDesignation)
        tblOtheOccupation=findViewById<TableRow>(R.id.tblOtheOccupation)
        tblOccupation=findViewById<TableRow>(R.id.tblOccupation)
        tblLineOccupation=findViewById<TableRow>(R.id.tblLineOccupation)
        etOccupation=findViewById<EditText>(R.id.etOccupation)

        btn_sumit = findViewById<View>(R.id.btn_sumit) as Button
        btn_close = findViewById<View>(R.id.btn_close) as Button

        fillGender(spinGender!!)
        fillyesno(spinDob!!)
        fillMemType(spinMemType!!)

        // Position 1 is "New", the only real entry from fillMemType; with the spinner locked, a
        // new record always saves INType as 1.
        spinMemType!!.setSelection(1)
        spinMemType!!.isEnabled=false
        // Fills the village spinner for the global panchayat and preselects the global village;
        // the spinner is disabled below, so the village always comes from global state.
        fillVillage(g!!.getsGlobalPanchayat())

        // The result is concatenated straight into the member code below, so an empty result
        // leaves two adjacent hyphens in it.
        sVillageCode=dataProvider!!.getRecord("Select SurveyNo from mst5Village where VillageCode='" + g!!.getsGlobalVillage() + "'")
        sqlSocial="select * from mstLookup where LookupFlag='SC'"
        sqlDesignation="select * from mstLookup where LookupFlag='INP'"
        sqlEducation="select * from mstLookup where LookupFlag='EIT'"
        sqlOccupation="select * from mstLookup where LookupFlag='FOT'"
        sqlVillage="Select * from mst5Village where PanchayatCode='" +g!!.getsGlobalPanchayat()+"'"
        var sMaxSerial="select Max(Serial) from mstInfluencerProfile where VillageCode='" +g!!.getsGlobalVillage()+"'"

        validate!!.fillspinner(this, spinSocialCategory!!, sqlSocial,"Description")
        validate!!.fillspinner(this, spinDesignation!!, sqlDesignation,"Description")
        validate!!.fillspinner(this, spinEducation!!, sqlEducation,"Description")
        validate!!.fillspinner(this, spinOccupation!!, sqlOccupation,"Description")
        // Example: a stored maximum Serial of 41 becomes 42, formatted as 00042, giving
        // ACM-<SurveyNo>-00042.
        iMaxSerial= dataProvider!!.getMaxRecord(sMaxSerial)
        iMaxSerial+=1
        val sZero = String.format("%05d", iMaxSerial)
        etMemberCode!!.setText("ACM-"+sVillageCode+"-"+sZero)
        etMemberCode!!.isEnabled=false
        spinVillages!!.isEnabled=false
        // Defaults the membership date to today in dd-MM-yyyy, the same format datapick writes and
        // parses.
        strDate=SimpleDateFormat("dd-MM-yyyy").format(Calendar.getInstance().time)
        tv_Memshipdate!!.setText(strDate)

        sLanguage=g!!.getsGlobalCHangeLangString()

        // Only en and hi are passed on; any other stored value falls back to en.
        if(sLanguage.equals("en",true))
            changeLang("en")
        else if(sLanguage.equals("hi",true))
            changeLang("hi")
        else
            changeLang("en")

        // sCheckValidation shows its own alert and returns 1 on the first failure, so nothing is
        // saved in that case.
        btn_sumit!!.setOnClickListener { View ->

            if(sCheckValidation()==0){
                save()
                CustomAlertSave(resources.getString(R.string.savesuccessfullynew))
            }
        }

        // finish removes this form before the list screen starts, so the list screen replaces it.
        btn_close!!.setOnClickListener { View ->
            val i = Intent(this, EntryIndicators_Activity_list::class.java)
            finish()
            startActivity(i)
        }

        tv_Memshipdate!!.setOnClickListener{
            datapick()
        }

        tv_Dob!!.setOnClickListener{
            datapick1()
        }
        // Position 1 (Yes) shows the birth-date rows and clears the age; position 2 (No) shows the
        // age rows and clears the birth date; position 0 hides and clears both, so switching keeps
        // only the chosen field filled.
        spinDob!!.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {

            override fun onItemSelected(
                parent: AdapterView<*>?, arg1: View?,
                position: Int, arg3: Long
            ) {
                if (position>0){
                    if(position==1){
                        tblDob!!.visibility=View.VISIBLE
                        tbl_Dob!!.visibility=View.VISIBLE
                        tblAge!!.visibility=View.GONE
                        tbl_Age!!.visibility=View.GONE
                        etAge!!.setText("")
                        tblsmgrahview!!.visibility=View.VISIBLE
                    }else{
                        tblDob!!.visibility=View.GONE
                        tbl_Dob!!.visibility=View.GONE
                        tv_Dob!!.setText("")
                        tblAge!!.visibility=View.VISIBLE
                        tbl_Age!!.visibility=View.VISIBLE
                        tblsmgrahview!!.visibility=View.VISIBLE
                    }
                }else{
                    tblDob!!.visibility=View.GONE
                    tbl_Dob!!.visibility=View.GONE
                    tv_Dob!!.setText("")
                    tblAge!!.visibility=View.GONE
                    tbl_Age!!.visibility=View.GONE
                    etAge!!.setText("")
                    tblsmgrahview!!.visibility=View.GONE
                }
            }
            override fun onNothingSelected(parent: AdapterView<*>?) {
           }
       }
        // The free-text designation rows are shown only for lookup code 99; any other choice hides
        // them and clears etDesignation, so DesignationOther is saved empty unless that code is
        // chosen. sCheckValidation requires the text only while tblDesignation is visible.
        spinDesignation!!.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?, arg1: View?,
                position: Int, arg3: Long
            ) {
                if (position>0){
                    // returnID in the helper maps the selected position back through
                    // sqlDesignation to its LookupCode.
                    val iDesignation = validate!!.returnID(this@EntryIndicators, spinDesignation!!, sqlDesignation,"LookupCode")

                    // lookup code 99 means "other": show the free-text row
                    if(iDesignation==99){
                        tblOtheDesignation!!.visibility=View.VISIBLE
                        tblDesignation!!.visibility=View.VISIBLE
                        tblLineDesignation!!.visibility=View.VISIBLE
                    }else{
                        tblOtheDesignation!!.visibility=View.GONE
                        tblDesignation!!.visibility=View.GONE
                        tblLineDesignation!!.visibility=View.GONE
                        etDesignation!!.setText("")
                    }
                }else{
                    tblOtheDesignation!!.visibility=View.GONE
                    tblDesignation!!.visibility=View.GONE
                    tblLineDesignation!!.visibility=View.GONE
                    etDesignation!!.setText("")
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {

            }
        }

        // Same show, hide and clear rule as the designation listener, applied to the occupation
        // rows and etOccupation.
        spinOccupation!!.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?, arg1: View?,
                position: Int, arg3: Long
            ) {
                if (position>0){
                    val iOccupation = validate!!.returnID(this@EntryIndicators, spinOccupation!!, sqlOccupation,"LookupCode")

                    // lookup code 99 means "other": show the free-text row
                    if(iOccupation==99){
                        tblOtheOccupation!!.visibility=View.VISIBLE
                        tblOccupation!!.visibility=View.VISIBLE
                        tblLineOccupation!!.visibility=View.VISIBLE
                    }else{
                        tblOtheOccupation!!.visibility=View.GONE
                        tblOccupation!!.visibility=View.GONE
                        tblLineOccupation!!.visibility=View.GONE
                        etOccupation!!.setText("")
                    }
                }else{
                    tblOtheOccupation!!.visibility=View.GONE
                    tblOccupation!!.visibility=View.GONE
                    tblLineOccupation!!.visibility=View.GONE
                    etOccupation!!.setText("")
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {

            }
        }
        // Returns early, keeping the new-record defaults, only when the unique code is an empty
        // string; any other value reaches showdata, which overwrites the form when a matching row
        // exists.
        if (g!!.getiUniqueCode()!=null){
            if(g!!.getiUniqueCode().length <=0){
                return
            }
        }

        showdata()


    }

    /**
     * Shows msg in a dialog with a transparent background; OK closes it and opens the list screen,
     * while touching outside only dismisses the dialog and leaves this form open.
     */
    fun CustomAlertSave(msg: String) {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val inflater = this
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val dialogView = inflater.inflate(R.layout.dialogoklayout, null, false)

        dialog.setCanceledOnTouchOutside(true)
        dialog.setContentView(dialogView)
        val window = dialog.window
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val txt_alert_message = dialog.findViewById<View>(R.id.txt_alert_message) as TextView
        txt_alert_message.text = msg
        val btn_ok = dialog.findViewById<View>(R.id.btn_ok) as Button
        btn_ok.setOnClickListener {
            dialog.dismiss()
            val i = Intent(this, EntryIndicators_Activity_list::class.java)
            finish()
            startActivity(i)
        }
        dialog.show()
    }

    /**
     * Builds the full column set from the form: fixed-list spinners store their positions, lookup
     * spinners store LookupCode through returnID, and both dates pass through
     * dayndateConverterWithTime. With a non-empty global unique code, the row with that code gets
     * ModifyBy and ModifyDate and is saved with flag 1; otherwise a new random UniqueCode and the
     * computed Serial are added and the row is saved with flag 0.
     */
    fun save() {

        val cv = ContentValues()
        // Positions in the fixed arrays are stored as they are, so reordering the items in
        // fillGender, fillyesno or fillMemType changes what stored values mean; showdata feeds the
        // same numbers back to setSelection.
        cv.put("INType", spinMemType!!.selectedItemPosition)
        cv.put("ICCode", etMemberCode!!.text.toString())
        cv.put("ICName", etMemberName!!.text.toString())
        // Uses this class's returnID, which indexes sqlVillage rows by spinner position, so the
        // village spinner order must match that query's row order.
        cv.put("VillageCode",returnID(spinVillages!!,sqlVillage,"VillageCode"))
        cv.put("MobileNo",etMobileNumber!!.text.toString())
        cv.put("Designation", validate!!.returnID(this, spinDesignation!!, sqlDesignation,"LookupCode"))
        cv.put("DesignationOther", etDesignation!!.text.toString())
        cv.put("FatherName",etFatherName!!.text.toString())
        cv.put("SocialCategory", validate!!.returnID(this, spinSocialCategory!!, sqlSocial,"LookupCode"))
        cv.put("Gender",spinGender!!.selectedItemPosition)
        cv.put("DOBAvailable",spinDob!!.selectedItemPosition)
        cv.put("DOB", validate!!.dayndateConverterWithTime(tv_Dob!!.text.toString()))

        cv.put("AgeAson",etAge!!.text.toString())
        cv.put("AsOnDate", validate!!.getdate())
        cv.put("EducationLevel", validate!!.returnID(this, spinEducation!!, sqlEducation,"LookupCode"))
        cv.put("FamilyOccupation", validate!!.returnID(this, spinOccupation!!, sqlOccupation,"LookupCode"))
        cv.put("FamilyOccupationOther",etOccupation!!.text.toString())
        cv.put("Active","1")
        cv.put("ActiveDate", validate!!.dayndateConverterWithTime(tv_Memshipdate!!.text.toString()))

        cv.put("Createby", g!!.sglobalUser)
        cv.put("createDate", validate!!.getdate())
        cv.put("IsEdited",0)

        // These arrays identify the row by UniqueCode for the update; in the insert branch
        // aFieldValue still holds the code read before the new one is generated.
        var aFieldName = arrayOf("UniqueCode")
        var aFieldValue = arrayOf<String?>(g!!.getiUniqueCode())

        if (g!!.getiUniqueCode() != null && g!!.getiUniqueCode().length != 0)
        {
            cv.put("ModifyBy", g!!.sglobalUser)
            cv.put("ModifyDate", validate!!.getdate())
            dataProvider!!.Save(cv, "mstInfluencerProfile", aFieldName, aFieldValue, 1)
        }
        else
        {

            val sUniqueCode = validate!!.randomEnrolment()
            cv.put("UniqueCode",sUniqueCode)
            // Stored back in g, so later reads of the unique code through g see the new record.
            g!!.setiUniqueCode(sUniqueCode)
            cv.put("Serial",iMaxSerial)

            dataProvider!!.Save(cv, "mstInfluencerProfile",aFieldName,aFieldValue,0)
        }

    }

    /**
     * Position 0 is the Select placeholder that sCheckValidation rejects; positions 1 and 2 are
     * the values save stores as Gender.
     */
    fun fillGender(combospinner: Spinner) {

        try {
            val items = arrayOf("Select", "Male", "Female")
            adapter = ArrayAdapter(this, android.R.layout.simple_list_item_checked, items)
            combospinner.adapter = adapter
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
    /**
     * Positions 1 and 2 drive the spinDob listener: 1 shows the birth-date rows and 2 shows the
     * age rows.
     */
    fun fillyesno(combospinner: Spinner) {

        try {
            val items = arrayOf("Select", "Yes", "No")
            adapter = ArrayAdapter(this, android.R.layout.simple_list_item_checked, items)
            combospinner.adapter = adapter
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Has only two entries; onCreate selects 1 and disables the spinner.
     */
    fun fillMemType(combospinner: Spinner) {

        try {
            val items = arrayOf("Select", "New")
            adapter = ArrayAdapter(this, android.R.layout.simple_list_item_checked, items)
            combospinner.adapter = adapter
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }


    /**
     * Loads the row for the global unique code and copies it into the form; only the first row is
     * used, and the form is left unchanged when no row matches. Fixed-list columns are stored
     * positions passed straight to setSelection, while lookup columns are LookupCodes turned back
     * into positions by returnpos over the same SQL that filled each spinner. The !! reads need
     * INType, Designation, SocialCategory, Gender, DOBAvailable, EducationLevel, FamilyOccupation
     * and IsEdited to be present in the row map.
     */
    fun showdata(){
        var dynamicList: ArrayList<HashMap<String, String>>? = ArrayList()
        val sQry="select * from mstInfluencerProfile where UniqueCode='" + g!!.getiUniqueCode() +"'"
        dynamicList = dataProvider!!.getDynamicVal(sQry)
        if(dynamicList != null && dynamicList.size > 0)
        {
            etMemberCode!!.setText(dynamicList.get(0).get("ICCode"))
            etMemberName!!.setText(dynamicList.get(0).get("ICName"))
            // Passes through the same dayndateConverterWithTime helper that save applies to
            // ActiveDate.
            tv_Memshipdate!!.setText(validate!!.dayndateConverterWithTime(dynamicList.get(0).get("ActiveDate")))
            spinMemType!!.setSelection(validate!!.returnintValue(dynamicList.get(0).get("INType")!!))
            spinVillages!!.setSelection(returnvillage(dynamicList.get(0).get("VillageCode"),g!!.getsGlobalPanchayat()))
            etMobileNumber!!.setText(dynamicList.get(0).get("MobileNo"))
            spinDesignation!!.setSelection(validate!!.returnpos(this, validate!!.returnintValue(dynamicList.get(0).get("Designation")!!), sqlDesignation,"LookupCode"))
            etDesignation!!.setText(dynamicList.get(0).get("DesignationOther"))
            etFatherName!!.setText(dynamicList.get(0).get("FatherName"))
            spinSocialCategory!!.setSelection(validate!!.returnpos(this, validate!!.returnintValue(dynamicList.get(0).get("SocialCategory")!!), sqlSocial,"LookupCode"))
            spinGender!!.setSelection(validate!!.returnintValue((dynamicList.get(0).get("Gender")!!)))
            spinDob!!.setSelection(validate!!.returnintValue((dynamicList.get(0).get("DOBAvailable")!!)))
            tv_Dob!!.setText(validate!!.dayndateConverterWithTime(dynamicList.get(0).get("DOB")))
            etAge!!.setText(dynamicList.get(0).get("AgeAson"))
            spinEducation!!.setSelection(validate!!.returnpos(this, validate!!.returnintValue(dynamicList.get(0).get("EducationLevel")!!), sqlEducation,"LookupCode"))
            spinOccupation!!.setSelection(validate!!.returnpos(this, validate!!.returnintValue(dynamicList.get(0).get("FamilyOccupation")!!), sqlOccupation,"LookupCode"))
            etOccupation!!.setText(dynamicList.get(0).get("FamilyOccupationOther"))

            // IsEdited 1 hides tvwt and the submit button, leaving the record view-only; save
            // always writes IsEdited as 0.
            var iEdited=validate!!.returnintValue(dynamicList.get(0).get("IsEdited")!!)
            if(iEdited==1){
                tvwt!!.visibility=View.GONE
                btn_sumit!!.visibility=View.GONE
            }
        }
    }

    /**
     * The spinner entries are the village names in getmst5Village order with no placeholder row,
     * so position i is village[i]; onCreate passes the global panchayat code as the argument.
     */
    fun fillVillage(districtcode : String?) {
        village =dataProvider!!.getmst5Village(districtcode,"0")
        val locationArray = arrayOfNulls<String>(village.size)
        if (village != null) {
            for (i in village.indices) {
                locationArray[i] = village[i].villageName
            }
            adapter = ArrayAdapter(this, android.R.layout.simple_list_item_checked, locationArray)
            spinVillages!!.adapter = adapter

            spinVillages!!.setSelection(returnvillage(g!!.getsGlobalVillage(),districtcode))

        }
    }

    /**
     * Reloads the village list and returns the index whose villageCode matches iVillage as text.
     * With no match it returns 0, the first village; with duplicate codes the last match wins.
     * Example: codes 101, 102 and 103 with iVillage 102 give 1.
     */
    fun returnvillage(iVillage:String?, sPanchayatCode: String?) : Int
    {
        village =dataProvider!!.getmst5Village(sPanchayatCode,"0")
        var ipos = 0
        for (i in village.indices) {
            if (iVillage.toString() == village[i].villageCode.toString()){
                ipos=i
            }
        }

        return  ipos



    }

    /**
     * Re-runs sql and returns column ID from the row at the spinner's selected position, or an
     * empty string when the query has no rows or that value is empty. The position is used
     * directly as a row index, so it fits spinners that have no placeholder entry, such as the
     * village spinner.
     */
    fun returnID(spin : Spinner ,sql : String?, ID: String?): String {
        val pos =spin.selectedItemPosition
        val dataProvider =DataProvider(this)

        var dynamicList: ArrayList<HashMap<String, String>>? = ArrayList()

        dynamicList = dataProvider.getDynamicVal(sql)

        if (dynamicList != null && dynamicList.size > 0) {
            if(dynamicList[pos][ID]!!.length >0){
                return dynamicList[pos][ID].toString()
            }


        }

        return ""
    }


    /**
     * Left empty so the back key does nothing; the form is left through the close button or the
     * save dialog.
     */
    override fun onBackPressed() {
    }


    /**
     * An empty code is ignored. Otherwise it sets the process default locale and applies it to the
     * base context's resource configuration; views that already had their text set keep it.
     */
    fun changeLang(lang: String) {
        if (lang.equals("", ignoreCase = true))
            return
        myLocale = Locale(lang)
        Locale.setDefault(myLocale!!)
        val config = Configuration()
        config.locale = myLocale
        baseContext.resources.updateConfiguration(
            config,
            baseContext.resources.displayMetrics
        )

    }
    /**
     * Opens a non-cancelable dialog for the membership date, capped at the current time. Clear
     * empties the date, which sCheckValidation then rejects; Cancel keeps the old value. Existing
     * dd-MM-yyyy text seeds the picker, and if it fails to parse, the Calendar stays at the
     * current date.
     */
    fun datapick() {
        val cfg = Configuration()
        baseContext.resources.updateConfiguration(cfg, baseContext.resources.displayMetrics)
        datepic = Dialog(this, R.style.datepicker)
        datepic!!.setCanceledOnTouchOutside(false)
        datepic!!.setCancelable(false)
        datepic!!.window!!.requestFeature(Window.FEATURE_NO_TITLE)
        datepic!!.setContentView(R.layout.datepickernew)
        val _set = datepic!!.findViewById<View>(R.id.set) as Button
        val cancle = datepic!!.findViewById<View>(R.id.cancle) as Button
        val clear = datepic!!.findViewById<View>(R.id.clear) as Button
        clear.setOnClickListener{
            tv_Memshipdate!!.text=""
            datepic!!.dismiss()
        }
        cancle.setOnClickListener{ datepic!!.dismiss() }
        datetext = datepic!!.findViewById<View>(R.id.idfordate) as DatePicker
        datetext!!.maxDate = System.currentTimeMillis()
        if(tv_Memshipdate!=null && tv_Memshipdate!!.text!="") {
            if (tv_Memshipdate!!.text.toString().length > 0) {
                val sdf = SimpleDateFormat("dd-MM-yyyy", Locale.US)
                val c = Calendar.getInstance(Locale.US)
                var selecteddate: Date? = null
                try {
                    selecteddate = sdf.parse(tv_Memshipdate!!.text.toString())
                    c.time = selecteddate!!
                } catch (e: ParseException) {
                    e.printStackTrace()
                }

                val year = c.get(Calendar.YEAR)
                val month = c.get(Calendar.MONTH)
                val day = c.get(Calendar.DAY_OF_MONTH)
                datetext!!.init(year, month, day, null)
            }
        }
        _set.setOnClickListener{

            // DatePicker months are 0-based, so str maps index 2 to 03; with day 5 the result is
            // 05-03-<year>.
            val str = arrayOf("01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12")
            val y = datetext!!.dayOfMonth
            val y1 = if (y < 10)
                "0$y"
            else
                y.toString()
            val m = datetext!!.month
            val year = datetext!!.year
            val datein = "$y1-" + str[m] + "-" + year

            tv_Memshipdate!!.setText(datein)
            SimpleDateFormat("dd-MM-yyyy").format(Calendar.getInstance().time)
            datepic!!.dismiss()
        }
        datepic!!.show()
    }
    /**
     * Birth-date dialog: both Clear and Cancel empty tv_Dob. The picker starts at the date shown
     * in tv_Dob or, when that is empty, at validate.getdateCurrent(), and it cannot go past the
     * current time.
     */
    fun datapick1() {
        val cfg = Configuration()
        baseContext.resources.updateConfiguration(cfg, baseContext.resources.displayMetrics)
        datepic1 = Dialog(this, R.style.datepicker)
        datepic1!!.setCanceledOnTouchOutside(false)
        datepic1!!.setCancelable(false)
        datepic1!!.window!!.requestFeature(Window.FEATURE_NO_TITLE)
        datepic1!!.setContentView(R.layout.datepickernew)
        val _set = datepic1!!.findViewById<View>(R.id.set) as Button
        val cancle = datepic1!!.findViewById<View>(R.id.cancle) as Button
        val clear = datepic1!!.findViewById<View>(R.id.clear) as Button
        val heading = datepic1!!.findViewById<View>(R.id.tvheading) as Button
        heading.setText(resources.getString(R.string.dob))
        clear.setOnClickListener{
            tv_Dob!!.text=""
            datepic1!!.dismiss()
        }
        cancle.setOnClickListener{
            tv_Dob!!.text=""
            datepic1!!.dismiss()
        }

        datetext1 = datepic1!!.findViewById<View>(R.id.idfordate) as DatePicker
        datetext1!!.maxDate = System.currentTimeMillis()

        val sdf = SimpleDateFormat("dd-MM-yyyy", Locale.US)
        val c = Calendar.getInstance(Locale.US)
        var selecteddate: Date? = null
        try {
            if (tv_Dob != null && tv_Dob!!.text !="" && tv_Dob!!.text.toString().length > 0) {
                selecteddate = sdf.parse(tv_Dob!!.text.toString())
            }else{
                selecteddate = sdf.parse(validate!!.getdateCurrent())
            }
            c.time = selecteddate!!
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        val year = c.get(Calendar.YEAR)
        val month = c.get(Calendar.MONTH)
        val day = c.get(Calendar.DAY_OF_MONTH)
        datetext1!!.init(year, month, day, null)

        _set.setOnClickListener{
            val str = arrayOf("01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12")
            val y = datetext1!!.dayOfMonth
            val y1 = if (y < 10)
                "0$y"
            else
                y.toString()
            val m = datetext1!!.month
            val year = datetext1!!.year
            val datein = "$y1-" + str[m] + "-" + year

            var dob: Date? = null
            var curr: Date? = null
            var diffYears:Int=0
            var sformat1="dd-MM-yyyy"
            var fmtOut = SimpleDateFormat(sformat1);
            try
            {
                // Both dates are normalised to dd-MM-yyyy: when the character at index 2 is not a
                // hyphen, the string first goes through dayndateConverter. A parse failure, or a
                // string shorter than three characters, is caught and leaves that date null and
                // diffYears at 0.
                if (validate!!.getdateCurrent().length > 0)
                {
                    val separator = validate!!.getdateCurrent().substring(2, 3)
                    val sCurDate =if (separator == "-") validate!!.getdateCurrent() else validate!!.dayndateConverter(
                        validate!!.getdateCurrent())
                    curr = fmtOut.parse(sCurDate)
                }
                if( datein.length > 0)
                {
                    val separator = datein.substring(2, 3)
                    val sDate = if (separator == "-") datein else validate!!.dayndateConverter(datein)
                    dob =  fmtOut.parse(sDate)
                }
            }
            catch (e:Exception)
            {
                e.printStackTrace()
            }
            if(dob!=null && curr!=null ) {
                diffYears = getDiffYears(dob, curr);
            }

            // A date that CheckDates rejects gets the future-date alert and the dialog stays open.
            // While the birth-date row is visible, an age below 11 or above 85 is refused the same
            // way; ages of exactly 11 and 85 pass.
            if (validate!!.CheckDates(datein,validate!!.getdateCurrent())) {
                if(tbl_Dob!!.visibility==View.VISIBLE) {
                    if(datein.length>0 && (diffYears<11 || diffYears>85)){
                        validate!!.CustomAlertSaveIntent(this,"कृपया 11 से 85 वर्ष के बीच की आयु का चयन करें.")
                    }else {
                        tv_Dob!!.setText(datein)
                        datepic1!!.dismiss()
                    }
                }else {
                    tv_Dob!!.setText(datein)
                    datepic1!!.dismiss()
                }
            }else{
                validate!!.CustomAlertSaveIntent(this,getString(R.string.nofuturedate))
            }
        }
        datepic1!!.show()

    }
    /**
     * Counts whole years from first to last: the year difference, minus one when last's month and
     * day fall before first's. Example: birth month index 7, day 15 and current month index 2, day
     * 10, with years 12 apart, give 11; with the same month and day the result stays 12.
     */
    fun getDiffYears(first: Date, last: Date): Int {
        val a = getCalendar(first)
        val b = getCalendar(last)
        var diff = b.get(Calendar.YEAR) - a.get(Calendar.YEAR)
        val today = GregorianCalendar()
        if (a.get(Calendar.MONTH) > b.get(Calendar.MONTH) ||
            a.get(Calendar.MONTH) == b.get(Calendar.MONTH) && a.get(Calendar.DATE) > b.get(Calendar.DATE)
        )
        {
            diff--
        }

        return diff
    }


    /**
     * Wraps a Date in a US-locale Calendar so getDiffYears can read its year, month and day
     * fields.
     */
    fun getCalendar(date: Date?): Calendar {
        val cal = Calendar.getInstance(Locale.US)
        cal.time = date
        return cal
    }
    /**
     * Runs the checks in form order and stops at the first failure, showing its alert and
     * returning 1; 0 means every check passed. Whether the birth-date, age and other-text checks
     * apply depends on the row visibilities set by the spinner listeners, not on the spinner
     * values directly.
     */
    private fun sCheckValidation(): Int {
        var dob: Date? = null
        var curr: Date? = null
        var diffYears:Int=0
        var sformat1="dd-MM-yyyy"
        var fmtOut = SimpleDateFormat(sformat1);
        try
        {
            if (validate!!.getdateCurrent().length > 0)
            {
                val separator = validate!!.getdateCurrent().substring(2, 3)
                val sCurDate =if (separator == "-") validate!!.getdateCurrent() else validate!!.dayndateConverter(
                    validate!!.getdateCurrent())
                curr = fmtOut.parse(sCurDate)
            }
            // Parses the shown birth date with the same hyphen-at-index-2 normalisation that
            // datapick1 uses, so diffYears is 0 when the date is empty or fails to parse.
            if( tv_Dob!!.text.toString().length > 0)
            {
                val separator = tv_Dob!!.text.toString().substring(2, 3)
                val sDate = if (separator == "-") tv_Dob!!.text.toString() else validate!!.dayndateConverter(tv_Dob!!.text.toString())
                dob =  fmtOut.parse(sDate)
            }
        }
        catch (e:Exception)
        {
            e.printStackTrace()
        }
        if(dob!=null && curr!=null ) {
            diffYears = getDiffYears(dob, curr);
        }
        if(tv_Memshipdate!!.text.toString().length==0)
        {
            validate!!.CustomAlertSaveIntent(this,"कृपया सदस्यता की तारीख चुनें")
            return 1
        }
        else if(etMemberName!!.text.toString().length==0)
        {
            validate!!.CustomAlertSaveIntent(this,"कृपया सदस्य का नाम दर्ज करें")
            return 1
        }
        else if(spinSocialCategory!!.selectedItemPosition==0)
        {
            validate!!.CustomAlertSaveIntent(this,"कृपया सामाजिक श्रेणी चुनें")
            return 1
        }

        else if(etMobileNumber!!.text.toString().length==0)
        {
            validate!!.CustomAlertSaveIntent(this,"कृपया मोबाइल नंबर दर्ज करें")
            return 1
        }
        else if(etMobileNumber!!.text.toString().length <10 && validate!!.returnintValue(etMobileNumber!!.text.toString())!=0)
        {
            validate!!.CustomAlertSaveIntent(this,"कृपया सही मोबाइल नंबर दर्ज करें")
            return 1
        }
        else if(spinDesignation!!.selectedItemPosition==0)
        {
            validate!!.CustomAlertSaveIntent(this,"कृपया सदस्य का पद चुनें")
            return 1
        }
        else if(tblDesignation!!.visibility==View.VISIBLE && etDesignation!!.text.toString().length==0)
        {
            validate!!.CustomAlertSaveIntent(this,"कृपया अन्य पद- (विवरण) दर्ज करें")
            return 1
        }
        else if(spinGender!!.selectedItemPosition==0)
        {
            validate!!.CustomAlertSaveIntent(this,"कृपया लिंग चुनें")
            return 1
        }
        else if(spinDob!!.selectedItemPosition==0)
        {
            validate!!.CustomAlertSaveIntent(this,"कृपया जन्म तिथि की उपलब्धता चुनें")
            return 1
        }
        else if(tbl_Dob!!.visibility==View.VISIBLE && tv_Dob!!.text.toString().length==0)
        {
            validate!!.CustomAlertSaveIntent(this,"कृपया जन्म तिथि चुनें")
            return 1
        }
        else if(tbl_Dob!!.visibility==View.VISIBLE && tv_Dob!!.text.toString().length>0 && (diffYears<11 || diffYears>85))
        {
            validate!!.CustomAlertSaveIntent(this,"कृपया 11 से 85 वर्ष के बीच की आयु का चयन करें.")
            return 1
        }
        else if(tbl_Age!!.visibility==View.VISIBLE && etAge!!.text.toString().length==0)
        {
            validate!!.CustomAlertSaveIntent(this,"कृपया आयु दर्ज करें")
            return 1
        }
        else if(tbl_Age!!.visibility==View.VISIBLE && validate!!.returnintValue(etAge!!.text.toString())<11)
        {
            validate!!.CustomAlertSaveIntent(this,"कृपया 11 से 85 वर्ष के बीच की आयु का चयन करें.")
            return 1
        }
        else if(tbl_Age!!.visibility==View.VISIBLE && validate!!.returnintValue(etAge!!.text.toString())>85)
        {
            validate!!.CustomAlertSaveIntent(this,"कृपया 11 से 85 वर्ष के बीच की आयु का चयन करें.")
            return 1
        }
        else if(spinEducation!!.selectedItemPosition==0)
        {
            validate!!.CustomAlertSaveIntent(this,"कृपया शिक्षा का चयन करें")
            return 1
        }
        else if(spinOccupation!!.selectedItemPosition==0)
        {
            validate!!.CustomAlertSaveIntent(this,"कृपया सदस्य का पेशा चुनें")
            return 1
        }
        else if(tblOccupation!!.visibility==View.VISIBLE && etOccupation!!.text.toString().length==0)
        {
            validate!!.CustomAlertSaveIntent(this,"कृपया सदस्य का अन्य पेशा- (विवरण) दर्ज करें")
            return 1
        }
        return 0
    }
}
