/*
 * Builds the rows of a child attendance list and a full-screen entry dialog for one child, backed
 * by the tblChildAttendanceLifeskill table. Each row shows the child's code and name and a
 * present/not-present radio pair, preset from any saved row for the adapter's date. Choosing
 * present, when the host's check returns 1 and both the stored IsBaseEnd flag and LSG equal 1,
 * opens openattendancepopup. There a paper set, an answer-sheet photo and OMR answers are checked
 * and then saved as an insert or an update, together with a photo tracker row. The popup shares
 * ucode, ishow, present, omradapter, llomr and rvOMR with its buttons and with bindOMRResult, and
 * every cast assumes the context is a School_new activity.
 */
package com.zenmevia.adapter

import android.app.Activity
import android.app.Dialog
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
import com.zenmevia.educategirl.Constant
import com.zenmevia.educategirl.Global
import com.zenmevia.educategirl.R
import com.zenmevia.educategirl.School_new
import com.zenmevia.location.LocationGPS
import com.zenmevia.omr.OMRAdapter
import com.zenmevia.utility.ValidateNew

class DailyBalsabhaAdapter(var context: Context, var tblData: ArrayList<HashMap<String, String>>, var date: String ,var sessionID:Int,var LSG:Int ) : BaseAdapter() {
    var global: Global? = null
    var locationGPS: LocationGPS? = null
    var validate: ValidateNew? = null
    var dataProvider: DataProvider? = null
      /**
       * UniqueCode of the saved record found when the popup loads; the update path of submit
       * reuses it as the photo GUID.
       */
      var ucode: String? = ""
    /**
     * Present value of the saved record loaded in the popup; the close button reads it only when
     * ishow is 1.
     */
    var present: Int = 0
    /**
     * 1 once the popup has found a saved record for the child, else 0; reset to 0 each time a
     * popup opens.
     */
    var ishow: Int = 0


    /**
     * Set only by openattendancepopup, so bindOMRResult and setanswersResult need a popup to have
     * been opened first.
     */
    private var llomr: LinearLayout? = null
    private var rvOMR: RecyclerView? = null
    /**
     * Null until bindOMRResult runs; checkvalidation skips the OMR check and submit saves an empty
     * answer string while it is null.
     */
    var omradapter: OMRAdapter? = null
    var adapter: ArrayAdapter<String>? = null
     override fun getCount(): Int {
        return tblData.size
    }

    /**
     * Always null, so rows read tblData by position directly.
     */
    override fun getItem(position: Int): Any? {
         return null
    }

    override fun getItemId(position: Int): Long {
        return 0
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
          var rowView = convertView
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // A recycled view is reused as is, and all row state is reapplied below so no stale check
        // state carries over.
        if (rowView == null) {
            rowView = View(context)
            rowView = inflater.inflate(R.layout.daily_adapterbalsabha, null)

        }
        // These helpers are created again on every bind and stored in shared fields, so the popup
        // and its submit use whatever instances the latest bind made, including the last location
        // read.
        global = context.applicationContext as Global
        dataProvider = DataProvider(context)
        validate = ValidateNew(context)
        locationGPS = LocationGPS(context)
        locationGPS!!.getLastLocation()
        val tvChildCode = rowView!!.findViewById<TextView>(R.id.tvchildcode)
        val tvChildName = rowView.findViewById<TextView>(R.id.tvchildname)

        val rgatt = rowView.findViewById<RadioGroup>(R.id.rgatt)
        val radiopresent = rowView.findViewById<RadioButton>(R.id.radiopresent)
        val radionotpresent = rowView.findViewById<RadioButton>(R.id.radionotpresent)
        // The host check is called with 2; a result of 1 allows the tick and may open the popup,
        // and any other value clears the group and is passed to the host alert.
        radiopresent.setOnClickListener(View.OnClickListener {
            var data1 : Int
             data1 = (context as School_new).checkValidationlifeskill(2)
            if(data1==1) {
                if(validate!!.RetriveSharepreferenceInt(Constant.IsBaseEnd)==1 &&LSG==1 )
                {

                    openattendancepopup(position, rgatt)
                }
            }else{
                rgatt.clearCheck()
                (context as School_new).showAlertCLTlifeskill(data1)
            }


        })
        // Not present only runs the same host check; it opens no popup and saves nothing here.
        radionotpresent.setOnClickListener(View.OnClickListener {

            var data1 = (context as School_new).checkValidationlifeskill(2)
            if(data1!=1) {

                rgatt.clearCheck()
                (context as School_new).showAlertCLTlifeskill(data1)
            }

        })



        tvChildCode.text = tblData[position]["UniqueChildRCode"]
        tvChildName.text = tblData[position]["ChildName"]
        val Vilcode = global!!.getsGlobalVillage()


        // Matches this child on the adapter's date string and the village and school held in
        // Global, counting only rows with DeleteFlag 1.
        val strDateTaken =
            "select * from tblChildAttendanceLifeskill where DeleteFlag=1 and VillageCode='" + Vilcode + "' and AttDate='" + date + "' and SchoolCode='" +
                    global!!.getsGlobalSchool() + "' and UniqueChildRCode='" + tblData[position]["UniqueChildRCode"] + "'"

        var Cursor: ArrayList<HashMap<String, String>> = ArrayList()
        Cursor = dataProvider!!.getDynamicVal(strDateTaken)
        // Present 1 checks present and 2 checks not present. Any other value leaves both buttons
        // as they were, and no saved row clears both.
        if (Cursor.size > 0) {


                if (validate!!.returnintValue(Cursor[0]["Present"]) == 1) {

                    radiopresent.isChecked = true
                    radionotpresent.isChecked = false
                } else if (validate!!.returnintValue(Cursor[0]["Present"]) == 2) {
                    radiopresent.isChecked = false
                    radionotpresent.isChecked = true
                }

        } else {
            rgatt.clearCheck()
        }
        return rowView
    }
    /**
     * Strips brackets and spaces before rebuilding the OMR grid, e.g. "[1, 0, 2]" becomes "1,0,2".
     */
    fun setanswersResult(answersResult: String,multipleresponseMap:HashMap<String, String>)
    {
        bindOMRResult(answersResult.replace("[","").replace("]","").replace(" ",""),multipleresponseMap)

        notifyDataSetChanged()
    }
    fun openattendancepopup(pos: Int,rgatt:RadioGroup) {
        // Cleared per popup so a grid or saved-record flag from a previously opened child does not
        // affect this one.
        ishow=0
        omradapter = null
        val dialog = Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val dialoglayout = inflater.inflate(R.layout.openattendancepopupbalsabha, null, false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.setContentView(dialoglayout)
        val window = dialog.window
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val tvTitleName = dialog.findViewById<TextView>(R.id.tvtitlename)
        val tvName = dialog.findViewById<TextView>(R.id.tvname)
        val tvFatherName = dialog.findViewById<TextView>(R.id.tvfathername)
        val tvwt = dialog.findViewById<TextView>(R.id.tvwt)
        val tvassesment = dialog.findViewById<TextView>(R.id.tvassment)
        val tvgallery2 = dialog.findViewById<TextView>(R.id.tvgallery2)
        val tvanswers = dialog.findViewById<TextView>(R.id.tvanswers)
        val imageView2 = dialog.findViewById<ImageView>(R.id.imageView2)
        val gallery2 = dialog.findViewById<ImageView>(R.id.gallery2)
        val spinattendance = dialog.findViewById<Spinner>(R.id.spin_attendance)
        val spinset = dialog.findViewById<Spinner>(R.id.spinset)
        val btn_submit = dialog.findViewById<Button>(R.id.btn_submit)
        val btnClose = dialog.findViewById<Button>(R.id.btn_close)
        llomr = dialog.findViewById(R.id.llomr)
        rvOMR = dialog.findViewById(R.id.rvOMR)
        // Position 0 is a placeholder that validation rejects; positions 1 and 2 are saved as
        // PaperSet through selectedItemPosition.
        fillcombo(spinset, arrayOf("Select", "सेट 1", "सेट 2"))
        // A set must be chosen before the host activity is started with the photo and answers text
        // views as its targets.
        imageView2.setOnClickListener(View.OnClickListener {

            if(spinset.selectedItemPosition==0)
            {
                validate!!.CustomAlertSaveIntent(context as Activity, context.getString(R.string.selectset))
            }else {
                (context as School_new).startNewActivity(tvgallery2,tvanswers)

            }
        })
        gallery2.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                (context as School_new).showimageLSG(tvgallery2)
            }

        })

        // Session 228 selects the first title and assessment text pair; any other session shows
        // the second pair.
        if((context as School_new).sessionIDNew==228)
        {tvTitleName.text="सेशन 1 अपडेट"
            tvassesment.text="बेसलाइन मूल्यांकन (प्राप्त अंक : 5,4,3,2,1,0)"
        }
        else
        {
            tvTitleName.text="सेशन 10 अपडेट"
            tvassesment.text="एन्डलाइन मूल्यांकन (प्राप्त अंक : 5,4,3,2,1,0)"

        }
        btn_submit.setOnClickListener(object : View.OnClickListener {


            override fun onClick(view: View) {


                // The answers text is stripped the same way as in setanswersResult, so the OMR
                // check and the saved Assessment see one format.
                if(checkvalidation(tvgallery2,spinset,tvanswers.text.toString().replace("[","").replace("]","").replace(" ",""))==0)
                {
                    val attdate: String = (context as School_new).attdate
                    // This local sessionID from the host shadows the constructor property and is
                    // the value saved.
                    val sessionID: Int = (context as School_new).sessionIDNew
                    val isFCTB: Int = (context as School_new).getisFCTB()
                    val FCName: String? = (context as School_new).fcname
                    val TBCode: String? = (context as School_new).tbCode
                    // The user name is only used to build the image name for a new record.
                    val User_ID: String = dataProvider!!.getRecord("Select UserName from MstUser")
                    var imagename: String
                    var Assessment: String = tvanswers.text.toString().replace("[","").replace("]","").replace(" ","")
                    var answersResult=""
                    if(omradapter!=null)
                    {
                        answersResult = omradapter!!.selectedAnswers.toString()
                    }

                    var guid: String?
                    var globalCode: String? = tblData[pos]["UniqueChildRCode"]
                    // insert a new attendance record for the day, otherwise update the existing one
                    if (dataProvider!!.getMaxRecord("Select Count(*) from tblChildAttendanceLifeskill where DeleteFlag=1 and UniqueChildRCode='" + globalCode + "' and AttDate='" + validate!!.dayndateConverterWithTime(attdate.toString() + "") + "'") == 0) {
                        // A new record gets a fresh GUID, and its image name is that GUID, an
                        // underscore, the user name and ".jpg".
                        guid = validate!!.random()
                        imagename = guid + "_" + User_ID + ".jpg"
                        dataProvider!!.saveAttendanceLifeskill(guid,tblData[pos]["UniqueChildRCode"],global!!.getsGlobalVillage(),isFCTB,FCName,TBCode,validate!!.dayndateConverterWithTime(attdate.toString() + ""),sessionID,1,validate!!.getdate(),global!!.sglobalUser,locationGPS!!.latitude,locationGPS!!.longitude,global!!.getsGlobalSchool(),tvgallery2.text.toString(),Assessment,imagename,spinset.selectedItemPosition,answersResult)

                    } else {
                        // The update path keeps the GUID loaded into ucode when the popup opened
                        // and passes an empty image name.
                        guid = ucode
                        dataProvider!!.updateAttendanceLifeskill(tblData[pos]["UniqueChildRCode"],1,validate!!.getdate(), validate!!.dayndateConverterWithTime(attdate.toString() + "") ,isFCTB,FCName,TBCode,sessionID,locationGPS!!.latitude,locationGPS!!.longitude,tvgallery2.text.toString(),Assessment, spinset.selectedItemPosition,answersResult)
                        imagename = ""
                    }
                    // One tracker row per GUID and the field name LSGBalsabhaPhoto: inserted on
                    // first save, updated on later ones.
                    val query1 = "Select count(Field_Name) from Tbl_Photo_Tracker where GUID='" + guid + "' and Field_Name='LSGBalsabhaPhoto'"
                    if (dataProvider!!.getMaxRecord(query1) == 0) {
                        dataProvider!!.getInsertImageNew(guid, tvgallery2.text.toString(),"LSGBalsabhaPhoto", imagename)
                    } else {
                        dataProvider!!.getupdateImage(guid, tvgallery2.text.toString(),"LSGBalsabhaPhoto")
                    }


                    (context as School_new).showDataLSG(validate!!.dayndateConverterWithTime(attdate.toString() + ""))
                    // The success alert's OK button closes both the alert and this popup.
                    CustomAlertSave((context).resources.getString(R.string.savesuccessfullynew),dialog)

                }
            }
        })
        // With no saved record, or a saved record whose Present is 2, closing clears the row's
        // radio group; for a saved Present of 1 the tick stays.
        btnClose.setOnClickListener(object : View.OnClickListener {

            override fun onClick(view: View) {


                if (ishow == 0) {

                    rgatt.clearCheck()
                    dialog.dismiss()
                }
                else {
                    if (present == 2) {

                        rgatt.clearCheck()
                        dialog.dismiss()

                    } else {

                        dialog.dismiss()
                    }
                }
            }
        })

        tvName.text = tblData[pos]["ChildName"]
        tvFatherName.text = tblData[pos]["FatherName"]



        val Vilcode = global!!.getsGlobalVillage()
        val strDateTaken =
            "select * from tblChildAttendanceLifeskill where DeleteFlag=1 and VillageCode='" + Vilcode + "' and AttDate='" + date + "' and SchoolCode='" +
                    global!!.getsGlobalSchool() + "' and UniqueChildRCode='" + tblData[pos]["UniqueChildRCode"] + "'"

        var Cursor: ArrayList<HashMap<String, String>> = ArrayList()
        Cursor = dataProvider!!.getDynamicVal(strDateTaken)
        // A saved row fills the popup and sets ucode, ishow and present, which the submit and
        // close handlers later read.
        if (Cursor.size > 0) {

            ucode = Cursor[0]["UniqueCode"]
            ishow=1
            present = validate!!.returnintValue(Cursor[0]["Present"])
            tvgallery2.text=Cursor[0]["AnswerSheetPhoto"]
            tvanswers.text=Cursor[0]["Assessment"]
            // A non-empty saved OMR string rebuilds the grid with no response map; the !! throws
            // if the column is absent from the row.
            if(Cursor[0]["OMRAnswersEdit"]!!.length>0) {

                bindOMRResult(Cursor[0]["OMRAnswersEdit"]!!,null)

            }


            // PaperSet is restored as a spinner position, so 1 or 2 reselects the matching set and
            // 0 leaves the placeholder.
            spinset.setSelection(validate!!.returnintValue(Cursor[0]["PaperSet"]!!))
            // a saved record can only be edited on the day it was created, and only once
            if (validate!!.getdateCurrent() == validate!!.dayndateConverterWithTime(Cursor[0]["CreateDate"])) {
                if (validate!!.returnintValue(Cursor[0]["Is_Edited"]) == 1) {
                    btn_submit.visibility = View.GONE
                    tvwt.visibility = View.GONE
                }

            } else {
                btn_submit.visibility = View.GONE
                tvwt.visibility = View.GONE
            }
            var Vilcode = global!!.getsGlobalVillage()
            // Counts rows for this village and school whose Session is 229, regardless of date or
            // child.
            var querycc =
                "select count(*) from tblChildAttendanceLifeskill where DeleteFlag=1 and Session=229 and VillageCode='" + Vilcode + "' and SchoolCode='" +
                        global!!.getsGlobalSchool() + "'"
            val count =
                dataProvider!!.getMaxRecord(querycc)

            // Once any such session-229 row exists, a record saved under session 228 can no longer
            // be resubmitted.
            if ((Cursor[0]["Session"] == "228" && count > 0)) {
                btn_submit.visibility = View.GONE
                tvwt.visibility = View.GONE
            }




        }



        // Shown even when no saved row exists, leaving the fields empty for a first entry.
        dialog.show()

    }

    /**
     * Confirmation alert: yes closes it and the given dialog and clears the radio group, while no
     * closes only the alert.
     */
    private fun closeDialog(msg: String, dialog2: Dialog,rgatt: RadioGroup) {
        val dialog = Dialog(context)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val dialoglayout = inflater.inflate(R.layout.dialog_layout, null, false)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setContentView(dialoglayout)
        val window = dialog.window
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val txt_alert_message = dialog.findViewById<TextView>(R.id.txt_alert_message)
        txt_alert_message.text = msg
        val btn_yes = dialog.findViewById<Button>(R.id.btn_yes)
        val btn_no = dialog.findViewById<Button>(R.id.btn_no)
        btn_yes.setOnClickListener {
            dialog.dismiss()
            dialog2.dismiss()

            rgatt.clearCheck()
        }
        btn_no.setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }


    /**
     * Cannot be cancelled by touch or back, so OK is the only way out, and it also dismisses
     * mainDialog.
     */
    fun CustomAlertSave(msg: String?,mainDialog: Dialog) {
        val dialog = Dialog(context)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val dialoglayout = inflater.inflate(R.layout.dialogoklayout, null, false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)

        dialog.setContentView(dialoglayout)

        val window = dialog.window
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val txt_alert_message = dialog.findViewById<TextView>(R.id.txt_alert_message)
        txt_alert_message.text = msg
        val btn_ok = dialog.findViewById<Button>(R.id.btn_ok)
         btn_ok.setOnClickListener {
            dialog.dismiss()
            mainDialog.dismiss()

        }

        dialog.show()


    }

    /**
     * Replaces the shared adapter field; if building it throws, the exception is printed and the
     * spinner keeps its previous adapter.
     */
    fun fillcombo(
        combospinner: Spinner,
        mf: kotlin.Array<String>?
    ) {
        try {
            adapter = ArrayAdapter(context, android.R.layout.simple_list_item_checked, mf!!)
            combospinner.adapter = adapter
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    /**
     * Checks run in order set, photo, then OMR; the first failure shows its alert and returns 1,
     * and 0 means every check passed.
     */
    fun checkvalidation(tvgallery2: TextView, spinset: Spinner, replace: String): Int {


        if (spinset.selectedItemPosition==0)
        {
            validate!!.CustomAlertSaveIntent(context as Activity, context.getString(R.string.selectset))
            return 1
        }



        else if (tvgallery2.text.toString().length==0)
        {
            validate!!.CustomAlertSaveIntent(context as Activity, context.getString(R.string.takepicnew))

            return 1
        }else if (omradapter!=null) {

            if (validateAnswers(omradapter!!,replace))
            {
                validate!!.CustomAlertSaveIntent(context as Activity, "कृपया एक लाल बॉक्स चुनकर सही उत्तर दें")
                return 1
            }


        }


        return 0
    }
    /**
     * Returns the OMR adapter's verdict for the answer string with 5 as its second argument; true
     * means the submit is blocked.
     */
    private fun validateAnswers(adapterlatest: OMRAdapter,answersResult: String): Boolean {

        return  adapterlatest.isCorrespondingValueZero(answersResult,5)
    }
    /**
     * Always builds a fresh 40-row grid and makes the OMR area visible, discarding any earlier
     * adapter.
     */
    fun bindOMRResult(
        answersResult: String,
        map: HashMap<String, String>?
    ) {
        rvOMR!!.layoutManager = LinearLayoutManager(context)

        llomr!!.visibility=View.VISIBLE
           var item = ArrayList<String>(40)
        var sr=0
        // Row labels run "1" through "40", so item[0] is "1" and item[39] is "40".
        for (i in 1..40) {
            item.add((++sr).toString())
        }
         var items = item as List<String>
        omradapter = OMRAdapter(items, answersResult, map ,40)
        rvOMR!!.adapter = omradapter

    }
}
