/*
 * A list adapter that shows one row per child from tblData, with a present/not-present radio pair
 * pre-checked from the child's saved row in tblChildAttendanceLifeskillKGBV for the child's class
 * and the current session. When isBaseEnd is 1, tapping present opens a full-screen dialog where a
 * paper set, answer-sheet photo and OMR answers are entered, then inserted or updated along with a
 * Tbl_Photo_Tracker row. The host context must be a KGBVAttendanceEdit, which supplies validation,
 * the session id and attendance date, and refreshes the list through showData after a save. The
 * dialog keeps its state in the fields ishow, present, ucode, omradapter, rvOMR and llomr, which
 * are set when it opens and read later by the submit, close and OMR callbacks.
 */
package com.zenmevia.educategirl.kgbvlse

import android.annotation.SuppressLint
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
import com.zenmevia.educategirl.Global
import com.zenmevia.educategirl.R
import com.zenmevia.location.LocationGPS
import com.zenmevia.omr.OMRAdapter
import com.zenmevia.utility.ValidateNew

/**
 * Each map in tblData is read for UniqueChildRCode, ChildName and FatherName. isBaseEnd selects
 * the mode: any value other than 1 pre-checks present on every row, while 1 leaves rows blank
 * unless a saved row exists and routes present clicks through the dialog.
 */
class AttendanceAdapterEdit(
    var context: Context,
    var tblData: ArrayList<HashMap<String, String>>,
    var date: String,
    val isBaseEnd: Int
) :
    BaseAdapter() {

    /**
     * Holds the last spinner adapter built by fillcombo; it is replaced on every call.
     */
    var adapter: ArrayAdapter<String>? = null
    lateinit var global: Global
    lateinit var dataProvider: DataProvider
    /**
     * Set to 0 on each dialog opening and to 1 only when a saved row was found for the child; the
     * close button reads it to decide whether to undo the present selection.
     */
    var ishow = 0
    lateinit var validate: ValidateNew
    lateinit var locationGPS: LocationGPS
    /**
     * Cleared on each dialog opening and created only by bindOMRResult, so it stays null until an
     * OMR grid is shown. While it is null, checkvalidation skips the answer check and submit saves
     * an empty answers string.
     */
    var omradapter: OMRAdapter? = null
    /**
     * Present value of the saved row loaded into the dialog; only meaningful when ishow is 1.
     */
    var present = 0
    private lateinit var rvOMR: RecyclerView
    private lateinit var llomr: LinearLayout
    /**
     * UniqueCode of the saved row loaded into the dialog; the update path of submit uses it as the
     * GUID for the photo tracker row.
     */
    var ucode: String? = ""
    /**
     * One row per child map; getItem and getItemId return placeholders, so rows are identified by
     * position only.
     */
    override fun getCount(): Int {
        return tblData.size
    }

    override fun getItem(i: Int): Any? {
        return null
    }

    override fun getItemId(i: Int): Long {
        return 0
    }

    @SuppressLint("SetTextI18n")
    override fun getView(i: Int, convertView: View?, viewGroup: ViewGroup?): View? {
        var mInflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view: View = convertView ?: mInflater.inflate(R.layout.att_adapter, null)!!
        // These helpers are rebuilt on every row bind and overwrite the fields, so the dialog and
        // its callbacks use whichever instances the most recent bind created.
        global = context.applicationContext as Global
        dataProvider = DataProvider(context)
        validate = ValidateNew(context)
        locationGPS = LocationGPS(context)
        // Each bind asks for the last location; submit later reads latitude and longitude from the
        // LocationGPS instance held in the field.
        locationGPS.getLastLocation()

        var tvchildcode = view.findViewById(R.id.tvchildcode) as TextView
        var tvchildname = view.findViewById(R.id.tvchildname) as TextView

        var rgatt = view.findViewById(R.id.rgatt) as RadioGroup
        var radiopresent = view.findViewById(R.id.radiopresent) as RadioButton
        var radionotpresent = view.findViewById(R.id.radionotpresent) as RadioButton

        // In mode 1 the group is cleared only when the recycled view still shows another child's
        // code. tvchildcode is assigned further down, so comparing before assigning detects reuse
        // of a view from a different position.
        if (isBaseEnd != 1)
            radiopresent.isChecked = 1 == 1
        else if (tvchildcode.text.toString() != tblData.get(i).get("UniqueChildRCode"))
            rgatt.clearCheck()

        // The host's checkValidation(2) must return 0 before the selection is kept; any other
        // result clears the group. Only in mode 1 does a valid click open the dialog.
        radiopresent.setOnClickListener {
            if ((context as KGBVAttendanceEdit).checkValidation(2) == 0) {
                if (isBaseEnd == 1)
                    openattendancepopup(i, rgatt, radiopresent, radionotpresent)
            } else
                rgatt.clearCheck()
        }

        // Not-present opens no dialog; it is only undone when host validation fails.
        radionotpresent.setOnClickListener {
            if ((context as KGBVAttendanceEdit).checkValidation(2) != 0)
                rgatt.clearCheck()
        }

        tvchildcode.text = tblData.get(i).get("UniqueChildRCode")
        tvchildname.text =
            tblData.get(i).get("ChildName")

        // The child's Class from the registration table is used as the ActivityDoneBy value in
        // every later attendance query for this child.
        val role = dataProvider.getMaxRecord("Select Class from tblChildRegistrationBalsabhaKGBV where DeleteFlag=1 and UniqueChildRCode='" + tblData.get(i).get("UniqueChildRCode") + "'")
        val session = (context as KGBVAttendanceEdit).getSessionIDNew()
        var sql = "select * from tblChildAttendanceLifeskillKGBV where DeleteFlag=1 and " +
                "VillageCode='" + global!!.sGlobalVillage + "' and SchoolCode='" + global!!.schoolCodeKGBV + "' and UniqueChildRCode='" + tblData.get(i).get("UniqueChildRCode") + "' " +
                "and ActivityDoneBy=" + role + "" + " and Session=" + session

        var lsData = ArrayList<HashMap<String, String>>()
        lsData = dataProvider.getDynamicVal(sql)
        // A saved Present of 1 checks present and 2 checks not-present. Any other value leaves the
        // radios as set above, for example still pre-checked present when isBaseEnd is not 1.
        if (lsData.isNotEmpty()) {
            if (validate!!.returnintValue(lsData.get(0).get("Present")) == 1) {
                radiopresent.setChecked(1 == 1)
                radionotpresent.setChecked(0 == 1)
            } else if (validate!!.returnintValue(lsData.get(0).get("Present")) == 2) {
                radiopresent.setChecked(0 == 1)
                radionotpresent.setChecked(1 == 1)
            }
        }

        return view
    }

    @SuppressLint("SetTextI18n")
    fun openattendancepopup(
        pos: Int,
        rgatt: RadioGroup,
        radiopresent: RadioButton,
        radionotpresent: RadioButton
    ) {
        // Reset so the previous child's OMR grid and saved-row flag do not carry over into this
        // dialog.
        ishow = 0
        omradapter = null
        val dialog = Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)

        val inflater = context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        @SuppressLint("InflateParams") val promptView =
            inflater.inflate(R.layout.openattendancepopupbalsabha, null, false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.setContentView(promptView)
        val window = dialog.window
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        var tvtitlename = dialog.findViewById(R.id.tvtitlename) as TextView
        var tvname = dialog.findViewById(R.id.tvname) as TextView
        var tvfathername = dialog.findViewById(R.id.tvfathername) as TextView
        var tvwt = dialog.findViewById(R.id.tvwt) as TextView
        var tvassment = dialog.findViewById(R.id.tvassment) as TextView
        var tvgallery2 = dialog.findViewById(R.id.tvgallery2) as TextView
        var tvanswers = dialog.findViewById(R.id.tvanswers) as TextView
        var imageView2 = dialog.findViewById(R.id.imageView2) as ImageView
        var gallery2 = dialog.findViewById(R.id.gallery2) as ImageView
        var spin_attendance = dialog.findViewById(R.id.spin_attendance) as Spinner
        var spinset = dialog.findViewById(R.id.spinset) as Spinner
        var btnSubmit = dialog.findViewById(R.id.btn_submit) as Button
        // Stored in fields so bindOMRResult can reach them later, including when the host calls
        // setanswersResult.
        llomr = dialog.findViewById(R.id.llomr)
        rvOMR = dialog.findViewById(R.id.rvOMR)

        // Position 0 is a placeholder that checkvalidation rejects. The saved PaperSet is the
        // selected position, 1 to 3, and setSelection restores it from the saved row.
        fillcombo(spinset, arrayOf("Select", "सेट 1", "सेट 2", "सेट 3"))

        // The set must be chosen before the host is handed the photo and answers text views.
        imageView2.setOnClickListener {
            if (spinset.selectedItemPosition == 0) {
                validate.CustomAlertSaveIntent(
                    context as Activity, context.getString(R.string.selectset)
                )
            } else
                (context as KGBVAttendanceEdit).startNewActivity(tvgallery2, tvanswers)
        }

        gallery2.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                (context as KGBVAttendanceEdit).showimageLSG(tvgallery2)
            }
        })

        tvtitlename.text = "बेसलाइन/एन्डलाइन सेशन अपडेट"
        btnSubmit.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Brackets and spaces are stripped before validation and saving, so "[1, 2, 3]"
                // becomes "1,2,3".
                if (checkvalidation(tvgallery2, spinset, tvanswers.text.toString().replace("[", "").replace("]", "").replace(" ", "")) == 0) {
                    var att_date = validate!!.dayndateConverterWithTime((context as KGBVAttendanceEdit).getAttdate())
                    val session = (context as KGBVAttendanceEdit).getSessionIDNew()
                    var guid: String? = ""
                    val role = dataProvider!!.getMaxRecord("Select Class from tblChildRegistrationBalsabhaKGBV where DeleteFlag=1 and UniqueChildRCode='" + tblData.get(pos).get("UniqueChildRCode") + "'")
                    val sImei = dataProvider!!.getRecord("Select UserName from MstUser")
                    var imageName = ""
                    var assessment = tvanswers.text.toString().replace("[", "").replace("]", "").replace(" ", "")
                    // Empty when no OMR grid was built for this dialog.
                    val answers = omradapter?.getSelectedAnswers() ?: ""
                    // No existing row for this child, role and session means insert with a fresh
                    // GUID. Otherwise the row is updated by child code, and the photo GUID is
                    // taken from ucode, which was loaded when the dialog opened.
                    if (dataProvider!!.getMaxRecord("Select Count(*) from tblChildAttendanceLifeskillKGBV where DeleteFlag=1 and UniqueChildRCode='" + tblData.get(pos).get("UniqueChildRCode") + "' and ActivityDoneBy=" + role + " and Session=" + session) == 0) {
                        guid = validate.random()
                        // With GUID "abc" and user name "u1", the image name is "abc_u1.jpg".
                        imageName = guid + "_" + sImei + ".jpg"
                        // Save New Record
                        dataProvider.saveAttendanceKGBV(
                            guid, tblData.get(pos).get("UniqueChildRCode"), global!!.sGlobalVillage, role, global!!.sglobalUser, "",
                            att_date, session!!, 1, validate!!.getdate(), global!!.sglobalUser,
                            locationGPS.getLatitude(), locationGPS.getLongitude(), global!!.schoolCodeKGBV,
                            tvgallery2.text.toString(), assessment, imageName, spinset.selectedItemPosition, answers
                        )
                    } else {
                        // The update path passes no image name to the photo tracker update.
                        imageName = ""
                        guid = ucode
                        dataProvider.updateAttendanceKGBV(
                            tblData.get(pos).get("UniqueChildRCode"),
                            1, validate!!.getdate(), att_date, role, global!!.sglobalUser, "", session!!,
                            locationGPS.getLatitude(), locationGPS.getLongitude(),
                            tvgallery2.text.toString(), assessment, spinset!!.selectedItemPosition, answers
                        )
                    }
                    // The photo tracker row is keyed by GUID plus the field name KGBVLSGPhoto; it
                    // is inserted when the count is 0 and updated otherwise.
                    val MaxUnqineId = dataProvider!!.getMaxRecord(
                        "Select count(Field_Name) from Tbl_Photo_Tracker where GUID='" + guid + "'" +
                                " and Field_Name='KGBVLSGPhoto'"
                    )
                    if (MaxUnqineId == 0) {
                        dataProvider.getInsertImageNew(
                            guid, tvgallery2.text.toString(), "KGBVLSGPhoto", imageName
                        )
                    } else {
                        dataProvider.getupdateImage(
                            guid, tvgallery2.text.toString(), "KGBVLSGPhoto"
                        )
                    }
                    // After saving, the row shows present and the host reloads the list for the
                    // attendance date.
                    radiopresent.setChecked(1 == 1)
                    radionotpresent.setChecked(0 == 1)
                    (context as KGBVAttendanceEdit).showData(att_date)
                    // The success alert's OK button closes both the alert and this dialog.
                    CustomAlertSave(
                        context.getResources().getString(R.string.savesuccessfullynew), dialog
                    )
                }
            }
        })

        var btnClose = dialog.findViewById(R.id.btn_close) as Button
        btnClose.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // With no saved row, closing undoes the present click that opened the dialog. With
                // a saved row, the selection is cleared only when its Present was 2; otherwise it
                // is kept.
                if (ishow == 0) {
                    rgatt.clearCheck()
                    dialog.dismiss()
                } else {
                    if (present == 2) {
                        rgatt.clearCheck()
                        dialog.dismiss()
                    } else {
                        dialog.dismiss()
                    }
                }

            }
        })
        tvname.text = tblData.get(pos).get("ChildName")
        tvfathername.text = tblData.get(pos).get("FatherName")
        val session = (context as KGBVAttendanceEdit).getSessionIDNew()
        val role = dataProvider!!.getMaxRecord("Select Class from tblChildRegistrationBalsabhaKGBV where DeleteFlag=1 and UniqueChildRCode='" + tblData.get(pos).get("UniqueChildRCode") + "'")
        var sql = "select * from tblChildAttendanceLifeskillKGBV where DeleteFlag=1 and " +
                "VillageCode='" + global!!.sGlobalVillage + "' and SchoolCode='" + global!!.schoolCodeKGBV + "' and UniqueChildRCode='" + tblData.get(pos).get("UniqueChildRCode") + "' " +
                "and ActivityDoneBy=" + role + "" +
                " and Session=" + session

        var lsData = ArrayList<HashMap<String, String>>()
        lsData = dataProvider.getDynamicVal(sql)
        if (lsData.size > 0) {
            // A saved row fills the dialog: photo path, assessment, OMR grid and paper set.
            ucode = lsData.get(0).get("UniqueCode")
            ishow = 1
            present = validate.returnintValue(lsData.get(0).get("Present"))
            tvgallery2.text =
                lsData.get(0).get("AnswerSheetPhoto")
            tvanswers.text =
                lsData.get(0).get("Assessment")
            // The grid is rebuilt from the stored OMR answers with no multiple-response map.
            if (lsData.get(0).get("OMRAnswersEdit")!!.isNotEmpty()) {
                bindOMRResult(lsData.get(0).get("OMRAnswersEdit")!!, null)
            }

            spinset.setSelection(
                validate!!.returnintValue(
                    lsData.get(0).get("PaperSet")!!
                )
            )

            // Submit stays visible only if the row was created on the current date or belongs to
            // session "228", and Is_Edited is not 1. For example, a session-229 row created on an
            // earlier date is shown read-only.
            if (validate!!.getdateCurrent() == validate!!.dayndateConverterWithTime(
                    lsData.get(0).get("CreateDate")
                ) || lsData.get(0).get("Session") == "228"
            ) {
                if (validate!!.returnintValue(lsData.get(0).get("Is_Edited")) == 1) {
                    btnSubmit.visibility = View.GONE
                    tvwt.visibility = View.GONE
                }
            } else {
                btnSubmit.visibility = View.GONE
                tvwt.visibility = View.GONE
            }

            // Counts session-229 rows for the same village, school and ActivityDoneBy; any such
            // row also locks a session-228 record.
            var beselineEndine = dataProvider.getMaxRecord(
                "select count(*) from tblChildAttendanceLifeskillKGBV where DeleteFlag=1 " +
                        "and Session=229 and VillageCode='" + global!!.sGlobalVillage + "' and " +
                        "SchoolCode='" + global!!.schoolCodeKGBV + "' and ActivityDoneBy=" + validate.returnintValue(
                    lsData.get(0).get("ActivityDoneBy")
                )
            )
            if (lsData.get(0).get("Session") == "228" && beselineEndine > 0) {
                btnSubmit.visibility = View.GONE
                tvwt.visibility = View.GONE
            }

        } else {
            // No saved row: submit is hidden when the current session is 228 and session-229 rows
            // exist for this role. It is also hidden when the session is 239 and CheckDates on the
            // attendance date and the first session-238 row's AttDate returns true.
            val session = (context as KGBVAttendanceEdit).getSessionIDNew()
            var att_date = validate!!.dayndateConverterWithTime((context as KGBVAttendanceEdit).getAttdate())
            var checkentryexist =
                dataProvider.getMaxRecord("select count(*) from tblChildAttendanceLifeskillKGBV where DeleteFlag=1 and Session=229 and VillageCode='" + global!!.sGlobalVillage + "' and SchoolCode='" + global!!.schoolCodeKGBV + "' and ActivityDoneBy=" + role)

            var sqlcm =
                "select * from tblChildAttendanceLifeskillKGBV where DeleteFlag=1 and Session=238 and VillageCode='" + global!!.sGlobalVillage + "' and SchoolCode='" + global!!.schoolCodeKGBV + "' and ActivityDoneBy=" + role

            val mData = dataProvider.getDynamicVal(sqlcm)

            if (session == 228 && checkentryexist > 0) {
                btnSubmit.visibility = View.GONE
                tvwt.visibility = View.GONE
            } else if (mData.isNotEmpty()) {
                if (session == 239) {
                    if (validate!!.CheckDates(att_date, mData.get(0).get("AttDate"))) {
                        btnSubmit.visibility = View.GONE
                        tvwt.visibility = View.GONE
                    }
                }
            }
        }
        dialog.show()
    }

    /**
     * Any exception while building the adapter is printed, and the spinner keeps its previous
     * adapter.
     */
    fun fillcombo(combospinner: Spinner, mf: Array<String>) {
        try {
            var adapter2 = ArrayAdapter(context, android.R.layout.simple_list_item_checked, mf)
            this.adapter = adapter2
            combospinner.adapter = adapter
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Checks run in order (paper set, then photo path, then OMR answers), and the first failure
     * shows its alert and returns 1. A result of 0 means every check passed and submit may save.
     */
    fun checkvalidation(tvgallery2: TextView, spinset: Spinner, answers: String): Int {
        if (spinset.selectedItemPosition == 0) {
            validate.CustomAlertSaveIntent(
                context as Activity, context.getString(R.string.selectset)
            )
            return 1
        } else if (tvgallery2.text.toString().length == 0) {
            validate.CustomAlertSaveIntent(
                context as Activity, context.getString(R.string.takepicnew)
            )
            return 1
        }else if (omradapter!= null && validateAnswers(omradapter!!,answers)) {
            validate.CustomAlertSaveIntent(
                context as Activity, "कृपया एक लाल बॉक्स चुनकर सही उत्तर दें"
            )
            return 1
        }else {
            return 0
        }
    }

    @SuppressLint("SetTextI18n")
    fun CustomAlertSave(msg: String?, mainDialog: Dialog) {
        val dialog = Dialog(context)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val inflater = context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        @SuppressLint("InflateParams") val promptView =
            inflater.inflate(R.layout.dialogoklayout, null, false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.setContentView(promptView)
        val window = dialog.window
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        var txtAlertMessage = dialog.findViewById(R.id.txt_alert_message) as TextView
        txtAlertMessage.setText(msg)
        var btnOk = dialog.findViewById(R.id.btn_ok) as Button
        btnOk.setOnClickListener {
            dialog.dismiss()
            mainDialog.dismiss()
        }
        dialog.show()
    }

    /**
     * A true result from the OMR adapter makes checkvalidation reject the submission.
     */
    private fun validateAnswers(adapter: OMRAdapter,answers:String): Boolean {
        return adapter.isCorrespondingValueZero(answers,5)
    }

    /**
     * rvOMR and llomr are lateinit, so this must only run after openattendancepopup has assigned
     * them.
     */
    fun setanswersResult(answersResult: String, multipleresponseMap: HashMap<String, String>) {
        // Remove all extra text
        val cleanAnswersResult = answersResult.replace("[", "")
            .replace("]", "")
            .replace(" ", "")

        // Call the OMR result binding function
        bindOMRResult(cleanAnswersResult, multipleresponseMap)
        // Rebinding the list reruns getView, which requeries the saved attendance for every
        // visible row.
        notifyDataSetChanged()
    }

    /**
     * Each call replaces the previous OMR adapter with a fresh 40-question grid labelled "1" to
     * "40" and makes the OMR section visible.
     */
    fun bindOMRResult(answersResult: String, map: HashMap<String, String>?) {
        rvOMR.layoutManager = LinearLayoutManager(context)
        llomr.visibility = View.VISIBLE
        val list = List(40) { (it + 1).toString() } // Create a list from 1 to 40
        omradapter = OMRAdapter(list, answersResult,map, 40)
        rvOMR.adapter = omradapter
    }

}
