/*
 * A list adapter that shows one row per child with present and not-present radio buttons. For
 * baseline or endline sessions (isBaseEnd 1) it also opens a full-screen dialog to record an
 * assessment with a paper set, an answer-sheet photo and OMR answers. getView reads
 * tblChildAttendanceLifeskillKGBV to restore each row's radio state. Choosing present on a
 * baseline or endline row calls openattendancepopup, which loads any saved record, decides whether
 * submit stays visible, and on submit inserts or updates the attendance and photo-tracker rows.
 * Click handlers cast context to KGBVAttendance, so the adapter must be hosted by that activity.
 * bindOMRResult needs rvOMR and llomr, which only the popup sets, and ucode, ishow and present
 * carry the loaded record's state from popup opening to its buttons.
 */
package com.zenmevia.educategirl.kgbvlse

import android.app.Activity
import android.app.Dialog
import android.app.Service
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ArrayAdapter
import android.widget.BaseAdapter
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Spinner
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
 * Each tblData row is a map read by the keys UniqueChildRCode, ChildName and FatherName. isBaseEnd
 * equal to 1 selects the popup path and a blank default selection.
 */
class AttendanceAdapter(
    var context: Context,
    var tblData: ArrayList<HashMap<String, String>>,
    var date: String,
    val isBaseEnd: Int,
) : BaseAdapter() {
    /**
     * These four helpers are recreated on every getView call, so the popup and its buttons use
     * whichever instances the latest row bind left behind.
     */
    var global: Global? = null
    var dataProvider: DataProvider? = null
    var validate: ValidateNew? = null
    var locationGPS: LocationGPS? = null
    /**
     * Holds the UniqueCode of the record loaded when the popup opened. The update path reuses it
     * as the GUID for the photo-tracker row.
     */
    var ucode: String? = ""
    var adapter: ArrayAdapter<String>? = null
    private var rvOMR: RecyclerView? = null
    var omradapter: OMRAdapter? = null
    private var llomr: LinearLayout? = null
    /**
     * Holds the loaded record's Present value. The close button clears the row's selection when it
     * is 2.
     */
    var present=0
    /**
     * Set to 0 each time the popup opens and to 1 only when a saved record was found. Closing with
     * 0 clears the radio selection, because nothing was saved.
     */
    var ishow=0
    /**
     * Rows are addressed only by position into tblData, so getItem and getItemId carry no data.
     */
    override fun getItem(p0: Int): Any? {
        return null
    }

    override fun getItemId(p0: Int): Long {
        return 0
    }

    override fun getCount(): Int {
        return tblData.size
    }

    /**
     * Binds one child row: it sets up the helpers, restores the radio state from any saved
     * attendance, and wires the click handlers that gate selection.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val inflater: LayoutInflater =
            context.getSystemService(Service.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // A recycled view keeps the previous child's texts and checked state, which the next block
        // relies on and corrects.
        val rootview: View = convertView ?: inflater.inflate(R.layout.att_adapter, null)
        global = context.applicationContext as Global
        dataProvider = DataProvider(context)
        validate = ValidateNew(context)
        locationGPS = LocationGPS(context)
        // Asks for the last known location now, so latitude and longitude can be read later when
        // the popup saves.
        locationGPS!!.getLastLocation()
        val tvchildcode = rootview.findViewById<TextView>(R.id.tvchildcode)
        val tvchildname = rootview.findViewById<TextView>(R.id.tvchildname)
        val rgatt = rootview.findViewById<RadioGroup>(R.id.rgatt)
        val radiopresent = rootview.findViewById<RadioButton>(R.id.radiopresent)
        val radionotpresent = rootview.findViewById<RadioButton>(R.id.radionotpresent)
        // The code text is compared before it is overwritten below. A recycled row showing a
        // different child therefore has its leftover selection cleared, while a row rebound for
        // the same child keeps its choice.
        if (isBaseEnd != 1) {
            radiopresent.isChecked = true
        } else if (tvchildcode.text.toString() != tblData[position]["UniqueChildRCode"]) {
            rgatt.clearCheck()
        }
        radiopresent.setOnClickListener {
            // checkValidation(2) returning 0 means the activity allows marking. Any other value
            // undoes the click by clearing the group.
            if((context as KGBVAttendance).checkValidation(2)==0) {
                if (isBaseEnd == 1) {
                    openattendancepopup(
                        position,
                        rgatt,
                        radiopresent,
                        radionotpresent
                    )
                }

            }else{
                rgatt.clearCheck()
            }
        }
        radionotpresent.setOnClickListener {
            // Not present needs no popup and is only checked against the same activity validation.
            if((context as KGBVAttendance).checkValidation(2)!=0){
                rgatt.clearCheck()
            }
        }
        tvchildcode.text = tblData[position]["UniqueChildRCode"]
        tvchildname.text = tblData[position]["ChildName"]
        // The child's Class from the registration table is used as ActivityDoneBy when matching
        // attendance rows.
        val maxRecord =
            dataProvider!!.getMaxRecord("Select Class from tblChildRegistrationBalsabhaKGBV where DeleteFlag=1 and UniqueChildRCode='" + tblData[position]["UniqueChildRCode"] + "'")

        val sessionIDNew = (context as KGBVAttendance).getSessionIDNew()
        val sqlAttendance =
            "select * from tblChildAttendanceLifeskillKGBV where DeleteFlag=1 and VillageCode='" + global!!.sGlobalVillage + "'" +
                    " and SchoolCode='" + global!!.schoolCodeKGBV + "' and UniqueChildRCode='" + tblData[position]["UniqueChildRCode"] + "' and ActivityDoneBy=" + maxRecord + " and Session=" + sessionIDNew
         ArrayList<HashMap<String, String>>()
        val list =  dataProvider!!.getDynamicVal(sqlAttendance)
        // Only the first matching row counts. Present 1 or 2 overrides the default above, and any
        // other value leaves the radios as they were.
        if (list.isNotEmpty()) {
            if (validate!!.returnintValue(list[0]["Present"]) == 1) {
                radiopresent.isChecked = true
                radionotpresent.isChecked = false
            } else if (validate!!.returnintValue(list[0]["Present"]) == 2) {
                radiopresent.isChecked = false
                radionotpresent.isChecked = true
            }
        }


        return rootview
    }
    /**
     * Strips brackets and spaces before rebuilding the grid, e.g. "[1, 2, 3]" becomes "1,2,3". It
     * then refreshes the list.
     */
    fun setanswersResult(answersResult: String, multipleresponseMap: HashMap<String, String>) {
        bindOMRResult(answersResult.replace("[","").replace("]","").replace(" ",""),multipleresponseMap)
        notifyDataSetChanged()
    }
    fun openattendancepopup(
        pos: Int,
        rgatt: RadioGroup,
        radiopresent: RadioButton,
        radionotpresent: RadioButton
    ) {
        // Resets the per-dialog state so a previous child's flag or OMR grid does not carry into
        // this dialog.
        ishow=0
        omradapter=null
        val cdd = Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
        cdd.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val inflater: LayoutInflater =
            context.getSystemService(Service.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val promptView = inflater.inflate(R.layout.openattendancepopupbalsabha, null, false)
        cdd.setCanceledOnTouchOutside(false)
        cdd.setCancelable(false)
        cdd.setContentView(promptView)
        cdd.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val tvtitlename: TextView = cdd.findViewById(R.id.tvtitlename)
        val tvname: TextView = cdd.findViewById(R.id.tvname)
        val tvfathername: TextView = cdd.findViewById(R.id.tvfathername)
        val tvwt: TextView = cdd.findViewById(R.id.tvwt)
        val tvassment: TextView = cdd.findViewById(R.id.tvassment)
        val tvgallery2: TextView = cdd.findViewById(R.id.tvgallery2)
        val tvanswers: TextView = cdd.findViewById(R.id.tvanswers)
        val imageView2: ImageView = cdd.findViewById(R.id.imageView2)
        val gallery2: ImageView = cdd.findViewById(R.id.gallery2)
        val spinattendance: Spinner = cdd.findViewById(R.id.spin_attendance)
        val spinset: Spinner = cdd.findViewById(R.id.spinset)

        val btn_submit: Button = cdd.findViewById(R.id.btn_submit)
        val btn_close: Button = cdd.findViewById(R.id.btn_close)

        llomr =  cdd.findViewById(R.id.llomr)
        rvOMR =  cdd.findViewById(R.id.rvOMR)
        // Position 0 is the placeholder. Positions 1 to 3 are stored as PaperSet and restored by
        // index later.
        fillcombo(spinset,arrayOf("Select","सेट 1","सेट 2","सेट 3"))
        // The capture activity opens only after a set is chosen. tvgallery2 and tvanswers are
        // handed over so the activity can fill them.
        imageView2.setOnClickListener {
            if(spinset.selectedItemPosition==0){
                validate!!.CustomAlertSaveIntent(
                    context as Activity,
                    context.getString(R.string.selectset)
                )
            }else {
                (context as KGBVAttendance).startNewActivity(tvgallery2, tvanswers)
            }

        }

        gallery2.setOnClickListener {
            (context as KGBVAttendance).showimageLSG(tvgallery2)
        }
        tvtitlename.text = "बेसलाइन/एन्डलाइन सेशन अपडेट"

        btn_submit.setOnClickListener {
            // Saving proceeds only when the set, photo and OMR checks all return 0.
            if (checkvalidation(tvgallery2,spinset,tvanswers.text.toString().replace("[","").replace("]","").replace(" ","")) == 0) {
                val attenDate = validate!!.dayndateConverterWithTime((context as KGBVAttendance).getAttdate())
                var uuid: String? = ""
                var imageName=""
                val sessionIDNew = (context as KGBVAttendance).getSessionIDNew()
                val maxRecord =
                    dataProvider!!.getMaxRecord("Select Class from tblChildRegistrationBalsabhaKGBV where DeleteFlag=1 and UniqueChildRCode='" + tblData[pos]["UniqueChildRCode"] + "'")
                val Username =
                    dataProvider!!.getRecord("Select UserName from MstUser")
                var omrans=tvanswers.text.toString().replace("[","").replace("]","").replace(" ","")

                // Without an OMR grid the selected-answers column is saved as an empty string.
                val selectedAnswers:String = if(omradapter!=null) {
                    omradapter!!.getSelectedAnswers()
                }else{
                    ""

                }
                // When no row exists for this child, class and session, a new one is inserted with
                // a fresh uuid and an image name of uuid_UserName.jpg. Otherwise the existing row
                // is updated. On that path imageName stays empty and uuid comes from ucode.
                if(dataProvider!!.getMaxRecord("Select Count(*) from tblChildAttendanceLifeskillKGBV where DeleteFlag=1 and UniqueChildRCode='" + tblData[pos]["UniqueChildRCode"] + "' and ActivityDoneBy=" + maxRecord + " and Session=" + sessionIDNew)==0) {
                     uuid = validate!!.random()
                     imageName = uuid +"_"+ Username +".jpg"
                    dataProvider!!.saveAttendanceKGBV(
                        uuid,
                        tblData[pos]["UniqueChildRCode"],
                        global!!.sGlobalVillage,
                        maxRecord,
                        global!!.sglobalUser,
                        "",
                        attenDate,
                        sessionIDNew,
                        1,
                        validate!!.getdate(),
                        global!!.sglobalUser,
                        locationGPS!!.getLatitude(),
                        locationGPS!!.getLongitude(),
                        global!!.schoolCodeKGBV,tvgallery2.text.toString(),omrans, imageName,
                        spinset.selectedItemPosition,selectedAnswers
                    )
                }
                else{
                    uuid=ucode
                    dataProvider!!.updateAttendanceKGBV(
                        tblData[pos]["UniqueChildRCode"],
                        1,
                        validate!!.getdate(),
                        attenDate,
                        maxRecord,
                        global!!.sglobalUser,"",
                        sessionIDNew,
                        locationGPS!!.getLatitude(),
                        locationGPS!!.getLongitude(),tvgallery2.text.toString(),omrans,
                        spinset.selectedItemPosition,selectedAnswers
                    )
                }

                // One photo-tracker row per GUID under the field name KGBVLSGPhoto: it is inserted
                // the first time and updated afterwards.
                var Sql="Select count(Field_Name) from Tbl_Photo_Tracker where GUID='"+uuid+"' and Field_Name='KGBVLSGPhoto'"
                if(dataProvider!!.getMaxRecord(Sql)==0) {
                    dataProvider!!.getInsertImageNew(uuid,
                        tvgallery2.text.toString(), "KGBVLSGPhoto", imageName)
                }
                else{
                    dataProvider!!.getupdateImage(uuid,
                        tvgallery2.text.toString(), "KGBVLSGPhoto")
                }

                // After saving, the row shows present and the activity reloads its data. The
                // success alert's OK button then closes both dialogs.
                radiopresent.isChecked = true
                radionotpresent.isChecked = false
                (context as KGBVAttendance).showData(attenDate)
                CustomAlertSave(context.resources.getString(R.string.savesuccessfullynew), cdd)

            }

        }
        btn_close.setOnClickListener {
            // Closing without a saved record, or with a record saved as not present, clears the
            // radio selection. Otherwise the selection is left as is.
            when {
                ishow==0 -> {
                    rgatt.clearCheck()
                    cdd.dismiss()
                }
                present==2 -> {
                    rgatt.clearCheck()
                    cdd.dismiss()
                }
                else -> {
                    cdd.dismiss()

                }
            }
        }
        tvname.text = tblData[pos]["ChildName"]
        tvfathername.text = tblData[pos]["FatherName"]

            // Loads the saved record for this child, class and session to prefill the dialog and
            // decide whether it may be edited.
            val sessionIDNew = (context as KGBVAttendance).getSessionIDNew()
            val maxRecord =
                dataProvider!!.getMaxRecord("Select Class from tblChildRegistrationBalsabhaKGBV where DeleteFlag=1 and UniqueChildRCode='" + tblData[pos]["UniqueChildRCode"] + "'")

            val sqlAttendance =
                "select * from tblChildAttendanceLifeskillKGBV where DeleteFlag=1 and VillageCode='" + global!!.sGlobalVillage + "'" +
                        " and SchoolCode='" + global!!.schoolCodeKGBV + "' and UniqueChildRCode='" + tblData[pos]["UniqueChildRCode"] + "' and ActivityDoneBy=" + maxRecord + " and Session=" + sessionIDNew
            ArrayList<HashMap<String, String>>()
            val list = dataProvider!!.getDynamicVal(sqlAttendance)
            if (list.size > 0) {
                ucode=list[0]["UniqueCode"]
                ishow=1
                present= validate!!.returnintValue(list[0]["Present"])
                tvgallery2.text = list[0]["AnswerSheetPhoto"]
                tvanswers.text = list[0]["Assessment"]
                // A stored OMR string rebuilds the grid without a response map. An empty string
                // leaves the grid hidden.
                if(list[0]["OMRAnswersEdit"]!!.length>0)
                bindOMRResult(list[0]["OMRAnswersEdit"]!!,null)
                spinset.setSelection(validate!!.returnintValue(list[0]["PaperSet"]!!))

                val todayDate= validate!!.getdateCurrent()
                val prevDate= validate!!.dayndateConverterWithTime(list[0]["CreateDate"])
                // A saved record stays editable only when it was created on the current date or
                // belongs to session 228, and in either case only while Is_Edited is not 1. For
                // example, a session-229 record created on an earlier day hides submit.
                if( todayDate == prevDate || list[0]["Session"]=="228"){
                    if( validate!!.returnintValue(list[0]["Is_Edited"]) == 1) {
                        btn_submit.visibility = View.GONE
                        tvwt.visibility = View.GONE
                    }
               }
                else{
                    btn_submit.visibility = View.GONE
                    tvwt.visibility = View.GONE
                }
                // Counts session-229 records for the loaded record's class in this village and
                // school. A session-228 record is locked once any exist.
                val preRecord =
                    dataProvider!!.getMaxRecord("select count(*) from tblChildAttendanceLifeskillKGBV where DeleteFlag=1 and Session=229" +
                            " and VillageCode='" + global!!.sGlobalVillage + "' and SchoolCode='" + global!!.schoolCodeKGBV + "' and ActivityDoneBy=" + validate!!.returnintValue(list[0]["ActivityDoneBy"]))
                if(list[0]["Session"]=="228" && preRecord>0){
                    btn_submit.visibility = View.GONE
                    tvwt.visibility = View.GONE
                }
            }
            else{
                // With no saved record, a new entry is blocked in two cases: in session 228 when
                // session-229 records already exist for the class, and in session 239 when the
                // first session-238 record exists and CheckDates on the attendance date and its
                // AttDate returns true.
                val sessionIDNew = (context as KGBVAttendance).getSessionIDNew()
                val attDate = validate!!.dayndateConverterWithTime((context as KGBVAttendance).getAttdate())
                val baseRecord =
                    dataProvider!!.getMaxRecord("select count(*) from tblChildAttendanceLifeskillKGBV where DeleteFlag=1 and Session=229" +
                            " and VillageCode='" + global!!.sGlobalVillage + "' and SchoolCode='" + global!!.schoolCodeKGBV + "' and ActivityDoneBy=" + maxRecord)
                val sqlEndAttendance ="select * from tblChildAttendanceLifeskillKGBV where DeleteFlag=1 and Session=238" +
                        " and VillageCode='" + global!!.sGlobalVillage + "' and SchoolCode='" + global!!.schoolCodeKGBV + "' and ActivityDoneBy=" + maxRecord
                 ArrayList<HashMap<String, String>>()
                val endList = dataProvider!!.getDynamicVal(sqlEndAttendance)

                if(sessionIDNew==228 && baseRecord>0){
                    btn_submit.visibility = View.GONE
                    tvwt.visibility = View.GONE
                }
                else if(endList.isNotEmpty() && sessionIDNew==239){
                    val status= validate!!.CheckDates(attDate, endList[0]["AttDate"] )
                    if(status){
                        btn_submit.visibility = View.GONE
                        tvwt.visibility = View.GONE
                    }
                }
            }

            cdd.show()

    }
    fun fillcombo(combospinner: Spinner, mMaterialType: Array<String>?) {
        try {
            // If building the adapter throws, for example on a null array, the trace is printed
            // and the spinner keeps no adapter.
            adapter = ArrayAdapter(context, android.R.layout.simple_list_item_checked, mMaterialType!!)
            combospinner.adapter = adapter
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
    /**
     * Checks run in the order set, photo, OMR. Each failure shows its own alert and returns 1 at
     * once, and 0 means all passed.
     */
    fun checkvalidation(tvgallery2: TextView, spinset: Spinner, replace: String): Int {
        if (spinset.selectedItemPosition == 0) {
            validate!!.CustomAlertSaveIntent(
                (context as Activity),
                context.getString(R.string.selectset)
            )
            return 1
        }
        else if (tvgallery2.text.toString().isEmpty()) {
            validate!!.CustomAlertSaveIntent(
                (context as Activity),
                context.getString(R.string.takepicnew)
            )
            return 1
        }
        else if(omradapter!=null &&validateAnswers(omradapter!!,replace)){
                validate!!.CustomAlertSaveIntent(
                    (context as Activity),
                    "कृपया एक लाल बॉक्स चुनकर सही उत्तर दें"
                )
                return 1
        }

        return 0
    }
    /**
     * Shows a non-cancelable message. Its OK button dismisses both this alert and the dialog
     * passed in.
     */
    fun CustomAlertSave(msg:String?,mainDialog: Dialog) {
        val cdd = Dialog(context)
        cdd.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val inflater: LayoutInflater =
            context.getSystemService(Service.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val promptView = inflater.inflate(R.layout.dialogoklayout, null, false)
        cdd.setCanceledOnTouchOutside(false)
        cdd.setCancelable(false)
        cdd.setContentView(promptView)
        cdd.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val txt = cdd.findViewById<TextView>(R.id.txt_alert_message)
        txt.text = msg
        val btn = cdd.findViewById<Button>(R.id.btn_ok)
        btn.setOnClickListener {
            cdd.dismiss()
            mainDialog.dismiss()
        }
        cdd.show()

    }
    /**
     * Passes the cleaned answer string and 5 to isCorrespondingValueZero. checkvalidation treats
     * true as a failed check.
     */
    private fun validateAnswers(omrAdapter: OMRAdapter, editTextAnswers: String): Boolean {
        return omrAdapter.isCorrespondingValueZero(editTextAnswers,5)
    }
    /**
     * Builds a 40-row grid labelled "1" to "40" inside the popup. rvOMR and llomr are non-null
     * only after openattendancepopup has run, so calling this earlier throws.
     */
    fun bindOMRResult(answersResult: String, map: HashMap<String, String>?) {


        rvOMR!!.layoutManager = LinearLayoutManager(context)
        llomr!!.visibility=View.VISIBLE
        val recordData = ArrayList<String>(40)
        for (record in 1..40) {
            recordData.add(record.toString())
        }

        // Replacing omradapter makes submit read selected answers from this new grid.
        omradapter=OMRAdapter(recordData,answersResult,map,recordData.size)
        rvOMR!!.adapter = omradapter
    }

}
