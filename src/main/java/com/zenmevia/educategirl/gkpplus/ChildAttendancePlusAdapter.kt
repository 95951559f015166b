/*
 * Binds a list of children, one map per row, to attendance rows for the session that the hosting
 * AttendanceGKPPlus screen reports, and reads and writes tblChildAttendanceGKPPlus through
 * DataProvider. getView draws each row as a radio pair for session types 1 and 5, or as a checkbox
 * row for other types, and pre-marks it from the child's live record (DeleteFlag=1). Tapping
 * present on a radio row opens a full-screen popup. The popup loads any saved record into
 * tblDataA, ishow, ishowOMR and present, and its submit, close and delete handlers then read those
 * fields. The activity feeds answers back through setanswersResult, which builds the 60-question
 * OMR grid before submit validates and saves. Each save or delete asks the activity to reload
 * through showData and fillGrid.
 */
package com.zenmevia.educategirl.gkpplus

import android.app.Activity
import android.app.Dialog
import android.content.ContentValues
import android.content.Context
import android.database.DatabaseUtils
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ArrayAdapter
import android.widget.BaseAdapter
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Spinner
import android.widget.TableRow
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zenmevia.dataprovider.DataProvider
import com.zenmevia.educategirl.Global
import com.zenmevia.educategirl.R
import com.zenmevia.location.LocationGPS
import com.zenmevia.omr.OMRAdapter
import com.zenmevia.utility.ValidateNew

/**
 * tblData rows are read by the keys SRNumber, Class, ChildName, UniqueChildRCode and FatherName.
 * context is cast to AttendanceGKPPlus and Activity throughout, so the adapter only works inside
 * that screen. date is the value handed back to fillGrid after a delete.
 */
class ChildAttendancePlusAdapter(
    var context: Context,
    var tblData: ArrayList<HashMap<String, String>>,
    var date: String
) : BaseAdapter() {
    /**
     * dataProvider, global, validate and locationGPS are created again on every getView call. They
     * stay null until the first row is drawn, and the popup, save and delete code depends on that
     * having happened.
     */
    var dataProvider: DataProvider? = null
    var global: Global? = null
    var validate: ValidateNew? = null
    var adapter: ArrayAdapter<String>? = null
    /**
     * Holds the live record the last popup loaded for its child. deleteRecord removes the record
     * by the UniqueCode in its first row.
     */
    var tblDataA: ArrayList<HashMap<String, String>>
    /**
     * sessionType and sessionNo are copied from the activity in each getView. The popup, save and
     * delete queries then use them, so they reflect what the activity reported when the last row
     * was drawn.
     */
    var sessionType = 0
    var sessionNo = 0
    var ucode: String? = ""
    var llomr: LinearLayout? = null
    var rvOMR: RecyclerView? = null
    var omradapter: OMRAdapter? = null
    var LSG = 0

    var locationGPS: LocationGPS? = null
    /**
     * ishow is set to 1 once the popup finds a saved record and reset to 0 when a popup opens.
     * btnClose combines it with present to decide whether to clear the row's radio choice.
     */
    var ishow = 0
    /**
     * ishowOMR is set to 1 when the popup builds the grid from saved answers and to 0 by
     * setanswersResult. Submit reads it to choose which answer string to summarise.
     */
    var ishowOMR = 0
    /**
     * present holds the iPresent value of the record the popup loaded. getView treats 1 as present
     * and 2 as not present.
     */
    var present = 0

    init {
        tblDataA=ArrayList()
    }

    override fun getCount(): Int {
        return tblData.size
    }

    override fun getItem(i: Int): Any? {
        return null
    }

    override fun getItemId(i: Int): Long {
        return 0
    }

    /**
     * Reuses convertView when one is given and otherwise inflates the row layout. It also rebuilds
     * the helpers and asks for the last GPS fix on every bind, so the Latitude and Longitude a
     * popup saves come from the LocationGPS made for the most recently drawn row.
     */
    override fun getView(i: Int, convertView: View?, viewGroup: ViewGroup?): View {
        var view = convertView
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        if (view == null) {
            View(context)
            view = inflater.inflate(R.layout.gkp_attendance_child_plus_adapter, null)
        }
        this.global = context.applicationContext as Global
        dataProvider = DataProvider(context)
        validate = ValidateNew(context)
        locationGPS= LocationGPS(context)
        locationGPS!!.getLastLocation()

        val tblAtt =view!!.findViewById<TableRow>(R.id.tbl_att)
        val rgAtt =view.findViewById<RadioGroup>(R.id.rg_att)
        val tvchildcode =view.findViewById<TextView>(R.id.tvchildcode)
        val tvchildname =view.findViewById<TextView>(R.id.tvchildname)
        val tvsrno =view.findViewById<TextView>(R.id.tvsrno)
        val tvstatus =view.findViewById<TextView>(R.id.tvstatus)
        val tvclass =view.findViewById<TextView>(R.id.tvClass)
        val check1 =view.findViewById<CheckBox>(R.id.check1)
        val radiopresent =view.findViewById<RadioButton>(R.id.radiopresent)
        val radionotpresent = view.findViewById<RadioButton>(R.id.radionotpresent)
        tvsrno.text = tblData[i]["SRNumber"]
        tvclass.text = returnClass(tblData[i]["Class"])
        val chname=tblData[i]["ChildName"]
        val code=tblData[i]["UniqueChildRCode"]
        // A row view recycled from another child starts unmarked.
        if(tvchildcode.text.toString()!=code){
            rgAtt.clearCheck()
            check1.isChecked=false
            tvstatus.text=""
        }
        // Writing the code only after the comparison above lets the next recycle of this view
        // detect that it now shows a different child.
        tvchildcode.text = code
        tvchildname.text = chname
        // Each row re-reads the session type and number from the activity. Types 1 and 5 show the
        // radio group, and every other type shows the checkbox row.
        sessionType=(context as AttendanceGKPPlus).getsessiontype()
        sessionNo=(context as AttendanceGKPPlus).getsessionNo()
        if(sessionType==1 || sessionType==5){
            tblAtt.visibility=View.GONE
            rgAtt.visibility=View.VISIBLE
        }else{
            rgAtt.visibility=View.GONE
            tblAtt.visibility=View.VISIBLE
            // The listener is set again on each bind and only changes the status text, writing
            // nothing. A checked box shows the label getView uses for iPresent 2, and an unchecked
            // box shows the label for iPresent 1.
            check1.setOnCheckedChangeListener { compoundButton, b ->
                if(check1.isChecked){
                    tvstatus.text="अनुपस्थित"
                }else{
                    tvstatus.text="उपस्थित"
                }
            }
        }

        // The popup opens only when checkValidation(2) returns 0. Any other value undoes the tap
        // by clearing the group.
        radiopresent.setOnClickListener {

            if((context as AttendanceGKPPlus).checkValidation(2)==0) {
                openattendancepopup(i,rgAtt)
            }else{
                rgAtt.clearCheck()
            }
        }
        // Not-present only runs the same validation and clears the group on failure. This click
        // writes no record in this adapter.
        radionotpresent.setOnClickListener {

            if((context as AttendanceGKPPlus).checkValidation(2)!=0){
                rgAtt.clearCheck()
            }
        }

        // Marks the row from the child's live record matching village, school, session type and
        // session number. iPresent 1 marks present and 2 marks not present; any other value, or no
        // record, leaves the row as it already was.
        val villageCode=global!!.getsGlobalVillage()
        var sql="select * from tblChildAttendanceGKPPlus where DeleteFlag=1 and UniqueChildRCode="+sqlText(tblData[i]["UniqueChildRCode"])+" and VillageCode="+sqlText(villageCode)+" " +
                "and SchoolCode="+sqlText(global!!.getGlobalschoolcodeGKPPlus())+" and SessionType="+sessionType+" and SessionNo="+sessionNo
        val tbl_Atten=dataProvider!!.getDynamicVal(sql)
        if(tbl_Atten.size>0){
            ucode=tbl_Atten[0]["UniqueCode"]
            if(validate!!.returnintValue(tbl_Atten[0]["iPresent"])==1){
                if(sessionType==1 || sessionType==5) {
                    radiopresent.isChecked = true
                }else{
                    tvstatus.text="उपस्थित"
                }
            }else if(validate!!.returnintValue(tbl_Atten[0]["iPresent"])==2){
                if(sessionType==1 || sessionType==5) {
                    radionotpresent.isChecked = true
                }else{
                    tvstatus.text="अनुपस्थित"
                    check1.isChecked=true
                }
            }
        }

        return view
    }
    /**
     * Quotes a value for SQL built as a string, using DatabaseUtils.sqlEscapeString. A null value
     * first becomes the text null, so it matches the quoted string 'null'.
     */
    private fun sqlText(value: Any?): String = DatabaseUtils.sqlEscapeString(value.toString())

    /**
     * Runs one lookup query per call, fetching the CL entries with codes 11, 12 and 13, and
     * returns the Description whose LookupCode equals classid. A code outside those, or null,
     * returns the empty string. If two rows share a code, the last one wins.
     */
    fun returnClass(classid:String?):String?{
        val classList=ArrayList<String>()
        val tbl_Class=dataProvider!!.getDynamicVal("Select * from mstLookup where LookupFlag = 'CL' and LookupCode in (11,12,13) order by LookupCode")
        val sizem=tbl_Class.size
        var sClassName: String? =""
        for (j in 0..sizem-1){
            if(classid.toString()==tbl_Class.get(j).get("LookupCode").toString()) {
                sClassName = tbl_Class.get(j).get("Description")
            }
        }
        return sClassName
    }

    /**
     * Builds a full-screen dialog for the child at pos that back and outside taps cannot close.
     * rgatt is the row's radio group, which btnClose may clear. Resetting ishow and omradapter
     * first stops the previous child's state from reaching this popup's close and validation
     * logic.
     */
    fun openattendancepopup(pos: Int,rgatt:RadioGroup) {
        ishow=0
        omradapter=null
        val mainDialog = Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
        mainDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val dialogView = inflater.inflate(R.layout.openattendancepopupgkpplus, null, false)
        mainDialog.setCanceledOnTouchOutside(false)
        mainDialog.setCancelable(false)
        mainDialog.setContentView(dialogView)
        mainDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))


        val tvtitlename=mainDialog.findViewById<TextView>(R.id.tvtitlename)
        val tvname=mainDialog.findViewById<TextView>(R.id.tvname)
        val tvfathername=mainDialog.findViewById<TextView>(R.id.tvfathername)
        val tvwt=mainDialog.findViewById<TextView>(R.id.tvwt)
        val tvgallery2=mainDialog.findViewById<TextView>(R.id.tvgallery2)
        val tvanswers=mainDialog.findViewById<TextView>(R.id.tvanswers)
        val imageView2=mainDialog.findViewById<ImageView>(R.id.imageView2)
        val gallery2=mainDialog.findViewById<ImageView>(R.id.gallery2)
        val spinset=mainDialog.findViewById<Spinner>(R.id.spinset)
        val btnSubmit=mainDialog.findViewById<Button>(R.id.btn_submit)
        val btnClose=mainDialog.findViewById<Button>(R.id.btn_close)
        val ivdelete=mainDialog.findViewById<ImageView>(R.id.ivdelete)
        // llomr and rvOMR are kept as fields because bindOMRResult fills them later, including
        // when the activity calls setanswersResult.
        llomr=mainDialog.findViewById<LinearLayout>(R.id.llomr)
        rvOMR=mainDialog.findViewById<RecyclerView>(R.id.rvOMR)

        ivdelete.setOnClickListener {
            deleteRecord(mainDialog)
        }
        tvname.text=tblData[pos].get("ChildName")
        tvfathername.text=tblData[pos].get("FatherName")
        if (sessionType==1){
            tvtitlename.text="Baseline Session"
        }else if (sessionType==5){
            tvtitlename.text="Endline Session"
        }

        // The spinner position is stored as PaperSet. Position 0 is the placeholder, which
        // validation rejects, and positions 1 and 2 are the two sets.
        fillcombo(spinset, arrayOf("Select","सेट 1","सेट 2"))

        // A set must be chosen first. The photo and answer views are handed to the activity, and
        // submit later reads its values from them.
        imageView2.setOnClickListener {
            if(spinset.selectedItemPosition==0){
                validate!!.CustomAlertSaveIntent(context as Activity,context.getString(R.string.selectset))
            }else {
                (context as AttendanceGKPPlus).startNewActivity(tvgallery2, tvanswers, sessionType)
            }
        }
        gallery2.setOnClickListener {
            (context as AttendanceGKPPlus).showimageLSG(tvgallery2)

        }
        btnSubmit.setOnClickListener {

            // An answer list such as "[1, 0, 5]" is stripped of brackets and spaces to "1,0,5"
            // before it is validated and saved.
            val iValid=checkvalidation(tvgallery2,spinset,tvanswers.text.toString().replace("[","").replace("]","").replace(" ",""))

            if (iValid==0) {
                val date=(context as AttendanceGKPPlus).getAttdate()
                val isFCTB=(context as AttendanceGKPPlus).getisFCTB()
                val fcname=(context as AttendanceGKPPlus).getFcname()
                val tbCode=(context as AttendanceGKPPlus).getTBCode()
                dataProvider!!.getRecord("Select UserName from MstUser")
                var answers=tvanswers.text.toString().replace("[","").replace("]","").replace(" ","")
                val omrAnswers = omradapter?.getSelectedAnswers() ?: ""
                val cv =ContentValues()
                cv.put("SchoolCode",global!!.getGlobalschoolcodeGKPPlus().toString())
                cv.put("VillageCode",global!!.getsGlobalVillage())
                // isFCTB 1 saves FCName with an empty TBCode, and 2 does the reverse. Any other
                // value leaves both columns out of cv.
                if(isFCTB==1) {
                    cv.put("TBCode","")
                    cv.put("FCName",fcname)
                }else if(isFCTB==2) {
                    cv.put("TBCode", tbCode)
                    cv.put("FCName","")
                }
                cv.put("ActivityManagement",isFCTB)
                cv.put("IsEdited",0)

                // These coordinates come from the LocationGPS created by the latest getView, not
                // from a fix taken at submit time.
                cv.put("Latitude",locationGPS!!.latitude)
                cv.put("Longitude",locationGPS!!.longitude)
                // A save from this popup always records the child as present (1).
                cv.put("iPresent",1)
                cv.put("AnswerSheetPhoto",tvgallery2.text.toString())
                cv.put("Assessment",answers)
                cv.put("PaperSet",spinset.selectedItemPosition)
                cv.put("OMRAnswersEdit",omrAnswers)
                // SessionDate is stored in dayndateConverterWithTime form. The popup compares the
                // attendance date in that same form to decide whether a record can still be
                // edited.
                cv.put("SessionDate",validate!!.dayndateConverterWithTime(date))

               val schoolCode=global!!.getGlobalschoolcodeGKPPlus()
                var saveUcode=""
                // When this child has no live record for the session, the code inserts one with a
                // fresh UniqueCode from validate.random(). Otherwise it updates the live row
                // matched by the same five keys plus DeleteFlag=1.
                if(dataProvider!!.getMaxRecord("Select Count(*) from tblChildAttendanceGKPPlus where DeleteFlag=1 and SchoolCode="+sqlText(schoolCode)+" and VillageCode="+sqlText(global!!.getsGlobalVillage())+" and UniqueChildRCode="+sqlText(tblData[pos].get("UniqueChildRCode"))+" and SessionType="+sessionType+" and SessionNo="+sessionNo)==0){

                    var ncode=validate!!.random()
                    saveUcode=ncode
                    val n= arrayOfNulls<String>(1)
                    n[0]=ncode
                    val assess= arrayOf("UniqueCode")

                    cv.put("UniqueChildRCode",tblData[pos].get("UniqueChildRCode"))
                    cv.put("UniqueCode",ncode)
                    cv.put("CreateDate",validate!!.getdate())
                    cv.put("CreateBy",global!!.getSglobalUser())
                    cv.put("SessionType",sessionType)
                    cv.put("SessionNo",sessionNo)
                    cv.put("DeleteFlag",1)
                    cv.put("DeleteDate","")
                    dataProvider!!.Save(cv,"tblChildAttendanceGKPPlus",assess,n,0)
                }else{
                    // The update path takes its code from this child's live record; the photo
                    // tracker rows below are keyed by it.
                    saveUcode=dataProvider!!.getRecord("Select UniqueCode from tblChildAttendanceGKPPlus where DeleteFlag=1 and SchoolCode="+sqlText(schoolCode)+" and VillageCode="+sqlText(global!!.getsGlobalVillage())+" and UniqueChildRCode="+sqlText(tblData[pos].get("UniqueChildRCode"))+" and SessionType="+sessionType+" and SessionNo="+sessionNo).toString()
                    cv.put("ModifyBy",global!!.getSglobalUser())
                    cv.put("ModifyDate",validate!!.getdate())
                    val whereCondition = "UniqueChildRCode = ? AND VillageCode = ? AND SchoolCode = ? AND SessionType = ? AND SessionNo = ? AND DeleteFlag = 1"
                    val whereArgs = arrayOf(tblData[pos].get("UniqueChildRCode"),global!!.getsGlobalVillage(),global!!.getGlobalschoolcodeGKPPlus().toString(),sessionType.toString(),sessionNo.toString())
                    dataProvider!!.updateDataGKPPlus("tblChildAttendanceGKPPlus", cv, whereCondition, whereArgs)


                }

                // The photo tracker keeps one GKPPlusPhoto row per record GUID. The row is
                // inserted on the first save and updated on later saves.
                if(dataProvider!!.getMaxRecord("Select count(Field_Name) from Tbl_Photo_Tracker where GUID="+sqlText(saveUcode)+" and Field_Name='GKPPlusPhoto'")==0) {
                    dataProvider!!.getInsertImageNew(saveUcode,
                        tvgallery2.text.toString(), "GKPPlusPhoto","")
                } else {
                    dataProvider!!.getupdateImage(saveUcode,
                        tvgallery2.text.toString(),"GKPPlusPhoto")
                }
                (context as AttendanceGKPPlus).showData(sessionType,sessionNo)
                (context as AttendanceGKPPlus).fillGrid(this@ChildAttendancePlusAdapter.date)
                // With ishowOMR 1, the grid came from saved answers, so the OMR adapter's edited
                // selection is summarised. After a fresh setanswersResult, the cleaned tvanswers
                // string is summarised instead.
                val result = if (ishowOMR == 1) omrAnswers else answers
                CustomAlertSave(context.getResources().getString(R.string.savesuccessfullynew),mainDialog,result)

            }
        }
        btnClose.setOnClickListener {

            // With no saved record (ishow 0), or with a saved record whose present is 2, closing
            // clears the row's radio choice. A saved present record keeps the row marked.
            if(ishow==0) {
                rgatt.clearCheck()
                mainDialog.dismiss()
            }else{
                if(present==2) {
                    rgatt.clearCheck()
                    mainDialog.dismiss()
                }else{
                    mainDialog.dismiss()
                }
            }

        }

        // Loads this child's live record for the session. If one is found, the form is filled from
        // it and the delete icon is shown.
        val villageCode=global!!.getsGlobalVillage()
        val sql="select * from tblChildAttendanceGKPPlus where DeleteFlag=1 and VillageCode="+sqlText(villageCode)+" " +
                "and SchoolCode="+sqlText(global!!.getGlobalschoolcodeGKPPlus())+" and UniqueChildRCode="+sqlText(tblData[pos].get("UniqueChildRCode"))+" and SessionType="+sessionType+" " +
                "and SessionNo="+(sessionNo)
        tblDataA=dataProvider!!.getDynamicVal(sql)

        if(tblDataA.size>0) {

            // ucode takes this record's UniqueCode, which overwrites the value set by the last
            // getView.
            ucode=tblDataA[0]["UniqueCode"]
            ishow=1
            ishowOMR=1
            present=validate!!.returnintValue(tblDataA[0]["iPresent"])
            tvgallery2.text = tblDataA[0]["AnswerSheetPhoto"]
            tvanswers.text = tblDataA[0]["Assessment"]
            // The !! requires the stored row to have an OMRAnswersEdit value. An empty value
            // leaves the OMR panel unbuilt, so omradapter stays null and submit's answer check is
            // skipped.
            val savedAnswers = tblDataA[0]["OMRAnswersEdit"]!!
            if (savedAnswers.isNotEmpty()) {
                bindOMRResult(savedAnswers, null)
            }
            var selectspinset=tblDataA[0]["PaperSet"]!!
            spinset.setSelection(validate!!.returnintValue(selectspinset))
            ivdelete.visibility=View.VISIBLE
            // IsEdited 1 makes the record read-only by hiding submit, tvwt and delete.
            if(validate!!.returnintValue(tblDataA[0]["IsEdited"])==1){
                btnSubmit.visibility=View.GONE
                tvwt.visibility=View.GONE
                ivdelete.visibility=View.GONE
            }else{
                // For types 2 to 4, a record whose SessionDate differs from the activity's date
                // becomes read-only. For types 1 and 5, only a present record on another date
                // does. For example, a type 3 record saved on a different day opens read-only.
                if (sessionType==2 || sessionType==3 || sessionType==4){
                    if(validate!!.dayndateConverterWithTime((context as AttendanceGKPPlus).getAttdate())!=tblDataA[0]["SessionDate"]){
                        btnSubmit.visibility=View.GONE
                        tvwt.visibility=View.GONE
                        ivdelete.visibility=View.GONE
                    }
                }
                if (sessionType==1 || sessionType==5){
                    if (present==1) {
                        if (validate!!.dayndateConverterWithTime((context as AttendanceGKPPlus).getAttdate()) != tblDataA[0]["SessionDate"]) {
                            btnSubmit.visibility = View.GONE
                            tvwt.visibility = View.GONE
                            ivdelete.visibility=View.GONE
                        }
                    }

                }
            }

        }

        // Counts the live records for this village and school with a session type above 1. Once
        // any exist, every type 1 popup is read-only.
        val curSchntQry="Select Count(*) from tblChildAttendanceGKPPlus where DeleteFlag=1 and VillageCode="+sqlText(villageCode)+" " +
                "and SchoolCode="+sqlText(global!!.getGlobalschoolcodeGKPPlus())+" and SessionType>1"
        val result=dataProvider!!.getMaxRecord(curSchntQry)

        val lastSavedSession=(context as AttendanceGKPPlus).getLastSavedSessionNum()
        if(result>0 && sessionType==1) {
            btnSubmit.visibility=View.GONE
            tvwt.visibility=View.GONE
            ivdelete.visibility=View.GONE
        }else if(sessionNo==15 && lastSavedSession>15){
            btnSubmit.visibility=View.GONE
            tvwt.visibility=View.GONE
            ivdelete.visibility=View.GONE
        }else if(sessionNo==35 && lastSavedSession>35){
            btnSubmit.visibility=View.GONE
            tvwt.visibility=View.GONE
            ivdelete.visibility=View.GONE
        }

        mainDialog.show()

    }
    /**
     * Builds a checked-list ArrayAdapter over mf and keeps it in the adapter field. A null mf
     * throws at !!, and the exception is only printed, leaving the spinner's adapter as it was.
     */
    fun fillcombo(combospinner: Spinner, mf: Array<String>?) {
        try {
            adapter = ArrayAdapter(context, android.R.layout.simple_list_item_checked, mf!!)
            combospinner.adapter = adapter

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Passes the cleaned answer string and 5 to OMRAdapter.isCorrespondingValueZero. A true result
     * blocks the save.
     */
    private fun validateAnswers(adapter: OMRAdapter, replace: String) = adapter.isCorrespondingValueZero(replace,5)
    /**
     * Returns 0 when the popup may save, or 1 after showing an alert. The checks run in order: set
     * chosen, photo path present, OMR answers (only once omradapter exists), and finally the date
     * rule.
     */
    fun  checkvalidation(tvgallery2: TextView, spinset: Spinner,replace: String):Int {
        val date=(context as AttendanceGKPPlus).getAttdate()
        val villageCode=global!!.getsGlobalVillage()
        val schoolCode=global!!.getGlobalschoolcodeGKPPlus()
        // count is the number of live records for this village and school that already carry the
        // attendance date as SessionDate.
        val count=dataProvider!!.getMaxRecord("Select count(*) from tblChildAttendanceGKPPlus where DeleteFlag=1 and VillageCode="+sqlText(villageCode)+" " +
                "and SchoolCode="+sqlText(schoolCode)+" and SessionDate="+sqlText(validate!!.dayndateConverterWithTime(date)))
        val lastSessionDate: String?
        val lastSavedSession=(context as AttendanceGKPPlus).getLastSavedSessionNum()
        // Type 1 is compared with the latest type 1 session date. Other types are compared with
        // the latest date of the last saved session number.
        if(sessionType==1) {
            lastSessionDate = dataProvider!!.getRecord("select max(SessionDate) from tblChildAttendanceGKPPlus where DeleteFlag=1 and VillageCode=" + sqlText(global!!.getsGlobalVillage()) + " " +
                    "and SchoolCode=" + sqlText(global!!.getGlobalschoolcodeGKPPlus()) + " and SessionType=1")
        }else{
            lastSessionDate = dataProvider!!.getRecord("select max(SessionDate) from tblChildAttendanceGKPPlus where DeleteFlag=1 and VillageCode=" + sqlText(global!!.getsGlobalVillage()) + " " +
                    "and SchoolCode=" + sqlText(global!!.getGlobalschoolcodeGKPPlus()) + " and SessionNo="+lastSavedSession)
        }
        if(spinset.selectedItemPosition==0){
            validate!!.CustomAlertSaveIntent(context as Activity,context.getString(R.string.selectset))
            return 1
        }else  if(tvgallery2.text.toString().length==0){
            validate!!.CustomAlertSaveIntent(context as Activity,context.getString(R.string.takepicnew))
            return 1
        } else if(omradapter!=null && validateAnswers(omradapter !!,replace)) {
            validate!!.CustomAlertSaveIntent(context as Activity,
                "कृपया एक लाल बॉक्स चुनकर सही उत्तर दें")
            return 1
        }else{
            // The date rule applies only when a latest date exists and nothing has been saved yet
            // on the attendance date. In that case, a DateCopare result of 2 against the converted
            // latest date shows the alert and blocks the save.
            if(!lastSessionDate.isNullOrEmpty() && count==0){
                if(validate!!.DateCopare(date,validate!!.dayndateConverterWithTime(lastSessionDate))==2){
                    validate!!.CustomAlertSaveIntent(context as Activity,
                    "आप पुरानी तिथियों के लिए सत्र अपडेट नहीं कर सकते")
                    return 1
                }
            }
        }
        return 0
    }
    /**
     * Shows the save message followed by counts taken from a comma-separated answer string: "0"
     * counts as blank, "5" as multiple, and anything else as single. For example, "1,0,5,3" gives
     * Single 2, Multiple 1 and Blank 1. The total line is always 60, and OK closes both this
     * dialog and the popup.
     */
    fun CustomAlertSave(msg: String?, mainDialog: Dialog, allquestions : String) {
        val dialog = Dialog(context)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val dialogView = inflater.inflate(R.layout.dialogoklayout, null, false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.setContentView(dialogView)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val txtAlertMessage = dialog.findViewById<TextView>(R.id.txt_alert_message)

        val displayQ: String
        val displayQ1: String
        val displayQ2: String
        // An empty string shows empty lines instead of counts, because splitting "" yields one
        // part that would be counted as a single answer.
        if (allquestions.isEmpty()) {
            displayQ = ""
            displayQ1 = ""
            displayQ2 = ""
        } else {
            val parts = allquestions.split(",").map { it.trim() } // Split into a list and trim whitespace

            val blankAnswers = parts.count { it == "0" }
            val multipleAnswers = parts.count { it == "5" }
            val singleAnswers = parts.count { it != "0" && it != "5" } // Exclude blanks and multiples

            displayQ = "Single Answers : $singleAnswers"
            displayQ1 = "Multiple Answers : $multipleAnswers"
            displayQ2 = "Blank Answers : $blankAnswers"
        }

        txtAlertMessage.text = msg+"\n$displayQ\n$displayQ1\n$displayQ2\n"+"Total : 60"
        val button_ok = dialog.findViewById<Button>(R.id.btn_ok)
        button_ok.setOnClickListener {
            dialog.dismiss()
            mainDialog.dismiss()
        }

        dialog.show()
    }

    /**
     * Takes a bracketed list such as "[1, 0, 5]" and clears ishowOMR, so that submit summarises
     * tvanswers. It then rebuilds the grid from the cleaned string with the multiple-response map
     * and refreshes the list.
     */
    fun setanswersResult(answersResult: String, multipleresponseMap: HashMap<String, String>) {
        ishowOMR=0
        bindOMRResult(answersResult.replace("[","").replace("]","").replace(" ",""),multipleresponseMap)
        notifyDataSetChanged()
    }

    /**
     * Shows the OMR panel and replaces omradapter with a grid over questions 1 to 60. It needs
     * llomr and rvOMR, so it only works after openattendancepopup has run. map is null when the
     * grid is rebuilt from saved answers.
     */
    fun bindOMRResult(answersResult: String,map: HashMap<String, String>?) {
        rvOMR!!.layoutManager = LinearLayoutManager(context)
        llomr!!.visibility=View.VISIBLE
        val questions = ArrayList<String>()
        for (i in 1..60) {
            questions.add(i.toString())
        }
        omradapter = OMRAdapter(questions, answersResult,map,60)
        rvOMR!!.adapter = omradapter
    }
    /**
     * Asks for confirmation, then soft-deletes the record by setting DeleteFlag 2, DeleteDate and
     * IsEdited 0 on the UniqueCode in tblDataA[0]. Queries filtered on DeleteFlag=1 then stop
     * seeing the record, so the child's next save inserts a new one.
     */
    fun deleteRecord( mainDialog:Dialog) {

        val dialog = Dialog(context)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val dialogView = inflater.inflate(R.layout.showpopup, null, false)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setContentView(dialogView)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val tvHeading=dialog.findViewById<TextView>(R.id.tvheading)
        val btnSubmit=dialog.findViewById<Button>(R.id.btn_submit)
        val btnClose=dialog.findViewById<Button>(R.id.btn_close)

        tvHeading.text=context.resources.getString(R.string.deleterecord)
        btnClose.setOnClickListener {
            dialog.dismiss()
        }

        btnSubmit.setOnClickListener {

            // tblDataA[0] must exist here; it belongs to the record the enclosing popup loaded.
            var sql="Update tblChildAttendanceGKPPlus set DeleteFlag=2,DeleteDate="+sqlText(validate!!.getdate())+",IsEdited=0 where UniqueCode="+sqlText(tblDataA[0]["UniqueCode"])
            dataProvider!!.executeSql(sql)

            (context as AttendanceGKPPlus).showData(sessionType,sessionNo)
            (context as AttendanceGKPPlus).fillGrid(date)
            dialog.dismiss()
            mainDialog.dismiss()
        }

        dialog.show()



    }
}
