/*
 * Lists children for one attendance date, camp and sub-camp, shows each child's saved attendance
 * status, and opens a full-screen popup where attendance, home status, home visit and Hindi and
 * maths assessment answers are entered and saved to tblChildAttendanceAGP. Row binding and the
 * popup look up the saved record with the same village, date, camp, sub-camp and child code keys,
 * so the list status and the popup prefill agree. Submit goes through onSubmitClick, which
 * validates only the sections that are visible and then inserts or updates the record. The context
 * must be a DailyAttendanceAGP activity, because several methods cast to it for session, tutor and
 * camp values and to refresh the grid after a save. dataProvider, validate and global are null
 * until getView has run, so the popup and the lookup helpers depend on at least one row having
 * been drawn first.
 */
package com.zenmevia.adapter

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.database.DatabaseUtils
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.BaseAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TableRow
import android.widget.TextView

import com.zenmevia.dataprovider.DataProvider
import com.zenmevia.educategirl.DailyAttendanceAGP
import com.zenmevia.educategirl.Global
import com.zenmevia.educategirl.R
import com.zenmevia.`object`.MSTtopicDiscuss
import com.zenmevia.utility.ValidateNew

import java.util.ArrayList
import java.util.HashMap

/**
 * Each map in tblData is one child row, and positions passed to getView and openattendancepopup
 * are indices into it; date, campID and subcampID fix which saved attendance record each row
 * reads.
 */
class DailyAttAGP_Adapter(var context: Context, var tblData:ArrayList<HashMap<String, String>>,
var date:String, var campID:String, var subcampID:Int):BaseAdapter()
{
    /**
     * These three are assigned on every getView call and dereferenced with !! everywhere else, so
     * no method that uses them works until a row has been bound.
     */
    var dataProvider:DataProvider?=null
    /**
     * Each fill method replaces this with the adapter it builds, so it only ever holds the adapter
     * of the last spinner filled.
     */
    var adapter:ArrayAdapter<String>?=null
    var validate: ValidateNew?=null
    var global: Global?=null
    /**
     * One row per map in tblData; an empty list draws no rows.
     */
    override fun getCount(): Int {
        return tblData.size
    }

    /**
     * Reuses convertView when given, then reads the child's saved record for this date and camp
     * and shows its status text. The record is queried again on every bind, so after a save and a
     * grid refresh the new status appears.
     */
    override fun getView(position: Int, convertView: View?, viewGroup: ViewGroup?): View {
        val inflater: LayoutInflater
                = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        var view = convertView
        if (view == null) {
            view = View(context)
            view = inflater.inflate(R.layout.daily_adapteragp, null)
        }

        // Reassigned on each bind and kept in the fields, which is what makes them available to
        // openattendancepopup and the submit path.
        global = context.applicationContext as Global
        dataProvider = DataProvider(context)
        validate = ValidateNew(context)
        var tvchildcode = view!!.findViewById<TextView>(R.id.tvchildcode)
        var tvChildname = view!!.findViewById<TextView>(R.id.tvchildname)
        var tvstatus = view!!.findViewById<TextView>(R.id.tvstatus)
        // Tapping the status opens the popup only when the activity's checkValidation returns 0;
        // any other count leaves the tap with no effect here. The listener is set on every bind
        // with that bind's position, so a recycled view always opens the row it now shows.
        tvstatus.setOnClickListener {
            var count = (context as DailyAttendanceAGP).checkValidation()
            if(count==0) { openattendancepopup(position) }
        }
        tvchildcode.text = tblData.get(position).get("UniqueChildRCode")
        tvChildname.text = tblData.get(position).get("ChildName")
        // Each text value is quoted by sqlValue and subcampID, an Int, goes in unquoted. Example:
        // a child code ABC12 appears as 'ABC12' in the query. DeleteFlag=1 limits the lookup to
        // rows carrying that flag.
        var strselect = "select * from tblChildAttendanceAGP where DeleteFlag=1 and VillageCode=" + sqlValue(global!!.getsGlobalVillage()) + " and AttDate=" + sqlValue(date) + " and CampID=" + sqlValue(campID) + " and SubCampId=" + subcampID + " and UniqueChildRCode=" + sqlValue(tblData.get(position).get("UniqueChildRCode"))
        var fillArray = ArrayList<HashMap<String, String>>()
        // Only the first returned row is read below, so if several records match the same keys the
        // others do not affect the shown status.
        fillArray = dataProvider!!.getDynamicVal(strselect)
        // The status text is cleared first and set only when a record exists and Present is 1 or
        // 2; otherwise it stays empty.
        tvstatus.text = ""
        if (fillArray.size > 0) {
            // Present holds the attendance spinner position chosen at save time, so positions 1
            // and 2 of that spinner map to the two labels set here.
            if (validate!!.returnintValue(fillArray.get(0).get("Present"))==1) {
                tvstatus.setText("उपस्थित")
            } else if (validate!!.returnintValue(fillArray.get(0).get("Present"))==2) {
                tvstatus.setText("अनुपस्थित")
            }
        }
        return view!!
    }

    /**
     * Builds the entry dialog for the child at tblData index pos: finds every input, decides which
     * sections start visible, wires submit and close, fills the spinners, then prefills from any
     * saved record and may lock editing. The dialog ignores back and outside touches, so the close
     * button or the OK of a completed save are the ways out.
     */
    fun openattendancepopup(pos: Int) {

        var mainDialog: Dialog
        mainDialog = Dialog(context)
        mainDialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val factory: LayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view: View = factory.inflate(R.layout.openattendancepopupagp, null, false)
        mainDialog.setCanceledOnTouchOutside(false)
        mainDialog.setCancelable(false)
        mainDialog!!.setContentView(view)
        // A transparent background plus MATCH_PARENT size lets the inflated layout fill the screen
        // with its own styling.
        val window: Window = mainDialog.getWindow()!!
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT));
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        var txt_name = mainDialog.findViewById<TextView>(R.id.tvname)!!
        var tvwt = mainDialog.findViewById<TextView>(R.id.tvwt)!!
        var txt_father_name = mainDialog.findViewById<TextView>(R.id.tvfathername)!!
        val tblhomestatus = mainDialog.findViewById<TableRow>(R.id.tblhomestatus)
        val spin_attendance = mainDialog.findViewById<Spinner>(R.id.spin_attendance)
        val spin_status = mainDialog.findViewById<Spinner>(R.id.spin_status)
        val spin_visit = mainDialog.findViewById<Spinner>(R.id.spin_visit)

        val spin1 = mainDialog.findViewById<Spinner>(R.id.spin1)
        val spin2 = mainDialog.findViewById<Spinner>(R.id.spin2)
        val spin3 = mainDialog.findViewById<Spinner>(R.id.spin3)
        val spin4 = mainDialog.findViewById<Spinner>(R.id.spin4)
        val spin5 = mainDialog.findViewById<Spinner>(R.id.spin5)
        val spin6 = mainDialog.findViewById<Spinner>(R.id.spin6)
        val spin7 = mainDialog.findViewById<Spinner>(R.id.spin7)
        val spin8 = mainDialog.findViewById<Spinner>(R.id.spin8)
        val spin9 = mainDialog.findViewById<Spinner>(R.id.spin9)
        val spin10 = mainDialog.findViewById<Spinner>(R.id.spin10)
        val spin11 = mainDialog.findViewById<Spinner>(R.id.spin11)
        val et12 = mainDialog.findViewById<EditText>(R.id.et12)
        val et13 = mainDialog.findViewById<EditText>(R.id.et13)
        val et14 = mainDialog.findViewById<EditText>(R.id.et14)

        val spinM1 = mainDialog.findViewById<Spinner>(R.id.spinM1)
        val spinM2 = mainDialog.findViewById<Spinner>(R.id.spinM2)
        val spinM3 = mainDialog.findViewById<Spinner>(R.id.spinM3)
        val spinM4 = mainDialog.findViewById<Spinner>(R.id.spinM4)
        val spinM5 = mainDialog.findViewById<Spinner>(R.id.spinM5)
        val spinM6 = mainDialog.findViewById<Spinner>(R.id.spinM6)
        val spinM7 = mainDialog.findViewById<Spinner>(R.id.spinM7)
        val spinM8 = mainDialog.findViewById<Spinner>(R.id.spinM8)
        val spinM9 = mainDialog.findViewById<Spinner>(R.id.spinM9)
        val spinM10 = mainDialog.findViewById<Spinner>(R.id.spinM10)
        val spinM11 = mainDialog.findViewById<Spinner>(R.id.spinM11)
        val spinM12 = mainDialog.findViewById<Spinner>(R.id.spinM12)
        val spinM13 = mainDialog.findViewById<Spinner>(R.id.spinM13)

        val btnsubmit = mainDialog.findViewById<Button>(R.id.btn_submit)
        val btnclose = mainDialog.findViewById<Button>(R.id.btn_close)

        val llawarenesshindi = mainDialog.findViewById<LinearLayout>(R.id.llawarenesshindi)
        val llawarenessmath = mainDialog.findViewById<LinearLayout>(R.id.llawarenessmath)
        val tblvisit = mainDialog.findViewById<TableRow>(R.id.tblvisit)

        // The camp row supplies the two session numbers on which the assessment sections apply;
        // with no matching camp row both stay 0.
        var strselectcamp = "select * from MstLearningCampMasterAgp where CampNumber="+(context as DailyAttendanceAGP).getcampNumber()
        var fillcamp = ArrayList<HashMap<String, String>>()
        fillcamp = dataProvider!!.getDynamicVal(strselectcamp)

        var BaselineSessionNo=0
        var EndSessionNo=0
        if(fillcamp.size>0) {
            BaselineSessionNo=validate!!.returnintValue(fillcamp.get(0).get("BaselineSessionNo"))
            EndSessionNo=validate!!.returnintValue(fillcamp.get(0).get("EndSessionNo"))
        }

        // Example: with BaselineSessionNo 1 and EndSessionNo 12, the Hindi and maths sections can
        // only show when the activity's session number is 1 or 12. spin_attendance has no adapter
        // yet at this point, so this check does not see the prefilled choice; the selection
        // listener below sets the sections once a selection exists.
        var session=validate!!.returnintValue((context as DailyAttendanceAGP).getSession_2())
        if((session==BaselineSessionNo || session==EndSessionNo) && spin_attendance.selectedItemPosition==1) {
            llawarenesshindi.visibility = View.VISIBLE
            llawarenessmath.visibility = View.VISIBLE
        }

        // Session ID 228 hides the home-status row from the start, and the attendance listener
        // never shows it for that session.
        if((context as DailyAttendanceAGP).sessionID==228) {
            tblhomestatus.visibility=View.GONE
        }

        // Session IDs 232, 243 and 248 show the visit row whatever the attendance, and the
        // listener never hides it for them; 278 shows it only for attendance position 1 and is the
        // one session the listener toggles.
        if((context as DailyAttendanceAGP).sessionID==232) {
            tblvisit.visibility=View.VISIBLE
        }

        else if((context as DailyAttendanceAGP).sessionID==243) {
            tblvisit.visibility=View.VISIBLE
        }

        else if((context as DailyAttendanceAGP).sessionID==248) {
            tblvisit.visibility=View.VISIBLE
        }

        else if((context as DailyAttendanceAGP).sessionID==278) {
            if(spin_attendance.selectedItemPosition==1) {
                tblvisit.visibility=View.VISIBLE
            }
        }

        // Dismisses without saving; anything entered in the dialog is discarded.
        btnclose.setOnClickListener {
            mainDialog.dismiss()
        }

        // The submit handler reads each widget's state at the moment of the tap, so the prefilled
        // values and any later edits are what get validated and saved.
        btnsubmit.setOnClickListener(DailyAttAGPSubmitClickListener(spin_attendance, this, tblhomestatus, spin_status, tblvisit, spin_visit, llawarenesshindi, spin1, spin2, spin3, spin4, spin5, spin6, spin7, spin8, spin9, spin10, spin11, et12, et13, et14, llawarenessmath, spinM1, spinM2, spinM3, spinM4, spinM5, spinM6, spinM7, spinM8, spinM9, spinM10, spinM11, spinM12, spinM13, pos, mainDialog))

        // Shows or hides the assessment and home-status sections depending on the chosen attendance
        spin_attendance.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            // Position 1 is the first label after Select. It shows the Hindi and maths sections
            // only on the baseline or end session and shows home status unless the session ID is
            // 228; any other position hides home status and resets its spinner to Select.
            override fun onItemSelected(parent: AdapterView<*>?, selectedView: View?, position: Int, id: Long) {
                if ((session == BaselineSessionNo || session == EndSessionNo) && position == 1) {
                    llawarenesshindi.visibility = View.VISIBLE
                    llawarenessmath.visibility = View.VISIBLE
                } else {
                    llawarenesshindi.visibility = View.GONE
                    llawarenessmath.visibility = View.GONE
                }
                // Read on each selection from the activity, not captured when the dialog opened.
                val sessionID = (context as DailyAttendanceAGP).sessionID
                if (position == 1) {
                    if (sessionID != 228) {
                        tblhomestatus.visibility = View.VISIBLE
                    }
                    if (sessionID == 278) {
                        tblvisit.visibility = View.VISIBLE
                    }
                } else {
                    // The reset matters because submit skips validation of a hidden row but still
                    // saves returnIDNew(spin_status,68), which yields 0 for position 0.
                    tblhomestatus.visibility = View.GONE
                    spin_status.setSelection(0)
                    // Only for 278 is the visit row hidden and reset here; for 232, 243 and 248 it
                    // stays visible with its answer kept.
                    if (sessionID == 278) {
                        tblvisit.visibility = View.GONE
                        spin_visit.setSelection(0)
                    }
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }

        txt_name.text = tblData.get(pos).get("ChildName")
        txt_father_name.text = tblData.get(pos).get("FatherName")

        //PREFILL ENGLISH/HINDI & MATHS QUESTIONS
        fillcombo(spin_attendance, arrayOf("Select", "उपस्थित", "अनुपस्थित"))
        // Every Hindi and maths question gets the same three items, Select then two answer labels,
        // so a saved answer is its position 0 to 2 and the prefill below restores it by setting
        // that position directly.
        fillSpinner(spin1)
        fillSpinner(spin2)
        fillSpinner(spin3)
        fillSpinner(spin4)
        fillSpinner(spin5)
        fillSpinner(spin6)
        fillSpinner(spin7)
        fillSpinner(spin8)
        fillSpinner(spin9)
        fillSpinner(spin10)
        fillSpinner(spin11)

        fillSpinner(spinM1)
        fillSpinner(spinM2)
        fillSpinner(spinM3)
        fillSpinner(spinM4)
        fillSpinner(spinM5)
        fillSpinner(spinM6)
        fillSpinner(spinM7)
        fillSpinner(spinM8)
        fillSpinner(spinM9)
        fillSpinner(spinM10)
        fillSpinner(spinM11)
        fillSpinner(spinM12)
        fillSpinner(spinM13)

        // A value above 10 raises an alert and clears the field; example: typing 1 then 5 gives
        // 15, which is cleared. setText also fires this watcher, so a prefilled value above 10 is
        // cleared the same way.
        et12.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
                if (validate!!.returnintValue(et12.text.toString()) > 10) {
                    validate!!.CustomAlertSaveIntent(
                        context as Activity,
                        "कृपया 0-10 के बीच की संख्या दर्ज करें"
                    )
                    et12.setText("")
                }
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

        })

        // Same upper limit of 10 as et12, with the same alert and clearing.
        et13.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
                if (validate!!.returnintValue(et13.text.toString()) > 10) {
                    validate!!.CustomAlertSaveIntent(
                        context as Activity,
                        "कृपया 0-10 के बीच की संख्या दर्ज करें"
                    )
                    et13.setText("")
                }
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

        })

        // A lower limit here: anything above 5, such as 6, triggers the alert and is cleared.
        et14.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
                if (validate!!.returnintValue(et14.text.toString()) > 5) {
                    validate!!.CustomAlertSaveIntent(
                        context as Activity,
                        "कृपया 0-5 के बीच की संख्या दर्ज करें"
                    )
                    et14.setText("")
                }
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

        })

        // Visit answers are stored as the spinner position, 0 for Select.
        fillcombo(spin_visit, arrayOf("Select", "हाँ", "नहीं"))
        // Unlike the other spinners, home status stores a MSTtopicDiscuss ID rather than a
        // position, hence the returnpositionNew and returnIDNew conversions.
        fillHomestatus(spin_status)
        // Same keys as the lookup in getView, here with the popup's pos; the first matching row
        // prefills every input.
        var strselect = "select * from tblChildAttendanceAGP where DeleteFlag=1 and VillageCode=" + sqlValue(global!!.getsGlobalVillage()) + " and AttDate=" + sqlValue(date) + " and CampID=" + sqlValue(campID) + " and SubCampId=" + subcampID + " and UniqueChildRCode=" + sqlValue(tblData.get(pos).get("UniqueChildRCode"))
        var fillArray = ArrayList<HashMap<String, String>>()
        fillArray = dataProvider!!.getDynamicVal(strselect)
        if (fillArray.size > 0) {
            // Selecting the saved attendance position fires the listener above, so the section
            // visibility follows the saved choice.
            spin_attendance.setSelection(validate!!.returnintValue(fillArray.get(0).get("Present")))
            // Stored HomeStatus is a topic ID; returnpositionNew turns it into a spinner index,
            // and an ID not in the list falls back to 0, Select.
            spin_status.setSelection(
                returnpositionNew(
                    68,
                    validate!!.returnintValue(fillArray.get(0).get("HomeStatus"))
                )
            )

            spin_visit.setSelection(validate!!.returnintValue(fillArray.get(0).get("HomeVisit")))
            spin1.setSelection(validate!!.returnintValue(fillArray.get(0).get("AssessmentQuestion1")))
            spin2.setSelection(validate!!.returnintValue(fillArray.get(0).get("AssessmentQuestion2")))
            spin3.setSelection(validate!!.returnintValue(fillArray.get(0).get("AssessmentQuestion3")))
            spin4.setSelection(validate!!.returnintValue(fillArray.get(0).get("AssessmentQuestion4")))
            spin5.setSelection(validate!!.returnintValue(fillArray.get(0).get("AssessmentQuestion5")))
            spin6.setSelection(validate!!.returnintValue(fillArray.get(0).get("AssessmentQuestion6")))
            spin7.setSelection(validate!!.returnintValue(fillArray.get(0).get("AssessmentQuestion7")))
            spin8.setSelection(validate!!.returnintValue(fillArray.get(0).get("AssessmentQuestion8")))
            spin9.setSelection(validate!!.returnintValue(fillArray.get(0).get("AssessmentQuestion9")))
            spin10.setSelection(validate!!.returnintValue(fillArray.get(0).get("AssessmentQuestion10")))
            spin11.setSelection(validate!!.returnintValue(fillArray.get(0).get("AssessmentQuestion11")))
            // Text answers are restored as the stored strings; a missing key gives null, which the
            // EditText shows as empty.
            et12.setText(fillArray.get(0).get("AssessmentQuestion12"))
            et13.setText(fillArray.get(0).get("AssessmentQuestion13"))
            et14.setText(fillArray.get(0).get("AssessmentQuestion14"))

            spinM1.setSelection(validate!!.returnintValue(fillArray.get(0).get("AssessmentQuestionM1")))
            spinM2.setSelection(validate!!.returnintValue(fillArray.get(0).get("AssessmentQuestionM2")))
            spinM3.setSelection(validate!!.returnintValue(fillArray.get(0).get("AssessmentQuestionM3")))
            spinM4.setSelection(validate!!.returnintValue(fillArray.get(0).get("AssessmentQuestionM4")))
            spinM5.setSelection(validate!!.returnintValue(fillArray.get(0).get("AssessmentQuestionM5")))
            spinM6.setSelection(validate!!.returnintValue(fillArray.get(0).get("AssessmentQuestionM6")))
            spinM7.setSelection(validate!!.returnintValue(fillArray.get(0).get("AssessmentQuestionM7")))
            spinM8.setSelection(validate!!.returnintValue(fillArray.get(0).get("AssessmentQuestionM8")))
            spinM9.setSelection(validate!!.returnintValue(fillArray.get(0).get("AssessmentQuestionM9")))
            spinM10.setSelection(validate!!.returnintValue(fillArray.get(0).get("AssessmentQuestionM10")))
            spinM11.setSelection(validate!!.returnintValue(fillArray.get(0).get("AssessmentQuestionM11")))
            spinM12.setSelection(validate!!.returnintValue(fillArray.get(0).get("AssessmentQuestionM12")))
            spinM13.setSelection(validate!!.returnintValue(fillArray.get(0).get("AssessmentQuestionM13")))


            // Editing is allowed only for a record whose CreateDate converts to the current date
            // and whose Is_Edited is not 1; otherwise the submit button and tvwt are hidden,
            // leaving a view-only dialog with only close active. Example: a record created on an
            // earlier day is locked even with Is_Edited 0. The comparison needs getdateCurrent and
            // dayndateConverterWithTime to produce the same format.
            var getlastupdateDate= validate!!.getdateCurrent()

            if (getlastupdateDate==validate!!.dayndateConverterWithTime(fillArray.get(0).get("CreateDate"))) {
                if(validate!!.returnintValue(fillArray.get(0).get("Is_Edited"))==1) {
                    btnsubmit.visibility=View.GONE
                    tvwt.visibility=View.GONE
                }
            }
            else
            {
                btnsubmit.visibility=View.GONE
                tvwt.visibility=View.GONE
            }
        }
        mainDialog.show()
    }
    /**
     * Maps a stored topic ID to its spinner position by scanning the MSTtopicDiscuss list for the
     * flag in language 1, adding 1 to skip Select. Example: list IDs 4, 7, 9 and id 7 give
     * position 2; an absent id gives 0; a repeated id gives its last position. The result is right
     * only if this list has the same order as the rows fillHomestatus shows.
     */
    fun returnpositionNew(flag: Int, id: Int): Int {
        var lstHomestatus= ArrayList<MSTtopicDiscuss>()
        lstHomestatus = dataProvider!!.getMSTtopicDiscuss(1, flag)
        var pos: Int = 0
        for (i in 0 until lstHomestatus.size) {
            if (id == lstHomestatus.get(i).getTopicDIscussID()) {
                pos = i + 1
            }
        }
        return pos
    }

    /**
     * Sets a fixed label array on the spinner using the platform checked-item layout; a null array
     * fails at mf!!, which the catch reports, leaving the spinner's previous adapter in place.
     */
    fun fillcombo(combospinner: Spinner, mf: Array<String>?) {
        try {
            adapter = ArrayAdapter(context,android.R.layout.simple_list_item_checked, mf!!)
            combospinner.adapter=adapter
        }
        catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Labels come from MSTtopicDiscuss rows with Flag 68 and Language 1, prefixed with Select, so
     * spinner position n is row n-1. An empty result still yields a spinner holding only Select.
     */
    fun fillHomestatus(combospinner: Spinner) {
        var strselect = "select * from MSTtopicDiscuss Where Flag=68 and Language=1"
        var fillArray = ArrayList<HashMap<String, String>>()
        fillArray = dataProvider!!.getDynamicVal(strselect)
        if (fillArray != null) {
            var value = arrayOfNulls<String>(fillArray.size + 1)
            value[0] = "Select"
            for (i in fillArray.indices) {
                value[i + 1] = fillArray.get(i).get("TopicDiscussName")
            }
            adapter = ArrayAdapter(context,R.layout.customspinner, value)
            combospinner.adapter=adapter
        }
    }

    /**
     * Inverse of returnpositionNew: position 0, Select, gives 0, and position n gives the ID of
     * list item n-1. Example: list IDs 4, 7, 9 and position 3 give 9. A position past the end of
     * the list throws inside the try, is caught, and 0 is returned.
     */
    fun returnIDNew(spin:Spinner, flag: Int): Int {
        var lstHomestatus= ArrayList<MSTtopicDiscuss>()
        lstHomestatus = dataProvider!!.getMSTtopicDiscuss(1, flag)
        var pos: Int = spin.selectedItemPosition
        var id=0

        if (pos>0) {
            try
            {
                id = lstHomestatus.get(pos-1).getTopicDIscussID()
            }
            catch (e:java.lang.Exception){
                e.printStackTrace()
            }
        }
        return id
    }

    //PREFILL ENGLISH/HINDI & MATHS QUESTIONS
    fun fillSpinner(combospinner: Spinner) {
        // The saved value is the chosen position, so reordering these items would change the
        // meaning of answers already stored.
        try {
            val mf = arrayOf("Select", "सही", "गलत")
            adapter = ArrayAdapter(context,R.layout.customspinner, mf)
            combospinner.adapter=adapter
        }
        catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Type 1 lists the Qes lookup rows except LookupCode 5 and type 2 lists all of them; only
     * these two types set a query. Position n then maps to row n-1, the same layout
     * returnAssessment and returnAssessmentpos assume.
     */
    fun fillAssessment(combospinner: Spinner, type:Int) {
        var strselect = ""

        if(type==1) {
             strselect = "SELECT * FROM mstLookup where lookupFlag='Qes' and LookupCode!=5"

        }

        if(type==2) {
            strselect = "SELECT * FROM mstLookup where lookupFlag='Qes'"
        }

        var fillArray = ArrayList<HashMap<String, String>>()
        fillArray = dataProvider!!.getDynamicVal(strselect)

        var size = fillArray.size

        if (fillArray != null) {
            var value = arrayOfNulls<String>(size+1)
            value[0] = "Select"
            for (i in fillArray.indices) {
                value[i + 1] = fillArray.get(i).get("Description")
            }
            adapter = ArrayAdapter(context,R.layout.customspinner, value)
            combospinner.adapter=adapter
        }
    }

    /**
     * Turns a spinner position back into the LookupCode of row pos-1 from the same query as
     * fillAssessment, and gives 0 for position 0. Example: type 1 and position 1 give the first
     * code other than 5.
     */
    private fun returnAssessment(pos:Int, type:Int): Int {
        var strselect = ""
        var id = 0

        if(type==1) {
            strselect = "SELECT * FROM mstLookup where lookupFlag='Qes' and LookupCode!=5"

        }

        if(type==2) {
            strselect = "SELECT * FROM mstLookup where lookupFlag='Qes'"
        }

        var fillcode = ArrayList<HashMap<String, String>>()
        fillcode = dataProvider!!.getDynamicVal(strselect)
        if (pos > 0) {
            id = validate!!.returnintValue(fillcode.get(pos - 1).get("LookupCode"))
        }

        return id
    }

    /**
     * Returns the index plus 1 of the row whose LookupCode text equals code, so Select stays 0 and
     * an unmatched code gives 0. Codes are compared as strings, so 5 matches "5" but not "05".
     */
    fun returnAssessmentpos(code:Int, type:Int): Int {
        var strselect = ""
        var pos = 0

        if(type==1) {
            strselect = "SELECT * FROM mstLookup where lookupFlag='Qes' and LookupCode!=5"

        }

        if(type==2) {
            strselect = "SELECT * FROM mstLookup where lookupFlag='Qes'"
        }

        var fillcode = ArrayList<HashMap<String, String>>()
        fillcode = dataProvider!!.getDynamicVal(strselect)
        for (i in fillcode.indices)
        {
            if(code.toString()==fillcode.get(i).get("LookupCode").toString())
            {
                pos = i + 1
            }
        }

        return pos
    }

    /**
     * Rows are read by index from tblData directly, so no item object is returned here and every
     * item ID is 0.
     */
    override fun getItem(position: Int): Any? {
        return null
    }

    /**
     * The value is turned into text with toString and quoted by sqlEscapeString, which wraps it in
     * single quotes and doubles any inner quote: a'b becomes 'a''b'. A null becomes the text null,
     * so a missing map key matches only a stored 'null'.
     */
    private fun sqlValue(value: Any?): String {
        return DatabaseUtils.sqlEscapeString(value.toString())
    }

    override fun getItemId(position: Int): Long {
        return 0
    }

    /**
     * Shows the save message; its OK closes this alert and the entry popup, then has the activity
     * rebuild and show the grid for screen, the converted attendance date, which must be non-null.
     * This alert can be cancelled by an outside touch, which leaves the entry popup open and skips
     * the refresh, though the record is already saved.
     */
    fun CustomAlertSave(msg: String?, mainDialog: Dialog, screen: String?) {

        var alertDialog: Dialog
        alertDialog = Dialog(context)
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)

        val factory: LayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view: View = factory.inflate(R.layout.dialogoklayout, null, false)
        alertDialog.setCanceledOnTouchOutside(true)

        alertDialog.setContentView(view)
        val window: Window = alertDialog.getWindow()!!
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT));
        val text_alert_message = alertDialog.findViewById<TextView>(R.id.txt_alert_message)
        text_alert_message.text = msg

        val btnok = alertDialog.findViewById<Button>(R.id.btn_ok)

        btnok.setOnClickListener {
            alertDialog.dismiss()
            mainDialog.dismiss()
            (context as DailyAttendanceAGP).fillGrid(screen!!)
            (context as DailyAttendanceAGP).showData(screen)
        }
        alertDialog.show()
    }


    companion object {
        /**
         * Submit of the attendance popup, reached through DailyAttAGPSubmitClickListener
         * (spin_attendance first, then the adapter, as R8 orders a lambda's captures). pos is the
         * child's row in tblData and mainDialog the popup.
         */
        fun onSubmitClick(
            spin_attendance: Spinner, adapter: DailyAttAGP_Adapter, tblhomestatus: TableRow, spin_status: Spinner,
            tblvisit: TableRow, spin_visit: Spinner, llawarenesshindi: LinearLayout, spin1: Spinner, spin2: Spinner,
            spin3: Spinner, spin4: Spinner, spin5: Spinner, spin6: Spinner, spin7: Spinner, spin8: Spinner,
            spin9: Spinner, spin10: Spinner, spin11: Spinner, et12: EditText, et13: EditText, et14: EditText,
            llawarenessmath: LinearLayout, spinM1: Spinner, spinM2: Spinner, spinM3: Spinner, spinM4: Spinner,
            spinM5: Spinner, spinM6: Spinner, spinM7: Spinner, spinM8: Spinner, spinM9: Spinner, spinM10: Spinner,
            spinM11: Spinner, spinM12: Spinner, spinM13: Spinner, pos: Int, mainDialog: Dialog, view: View
        ) = with(adapter) {
            // Checks run in order and stop at the first failure, which shows one alert and saves
            // nothing: attendance, then home status and home visit when their rows are visible,
            // then each Hindi answer, then the maths answers together. Hidden sections are not
            // checked, so their values are saved as they stand.
            if (spin_attendance.getSelectedItemPosition() == 0) {
                validate!!.CustomAlertSaveIntent(context as Activity, "कृपया उपस्थिति दर्ज करें")
            } else if(tblhomestatus.visibility==View.VISIBLE &&
                spin_status.selectedItemPosition==0) {
                validate!!.CustomAlertSaveIntent(context as Activity, "कृपया पिछले सत्र के गृह कार्य की स्थिति दर्ज करें")
            } else if(tblvisit.visibility==View.VISIBLE && spin_visit.selectedItemPosition==0) {

                validate!!.CustomAlertSaveIntent(context as Activity, "कृपया गृह संपर्क दर्ज करें")
            }

            else if(llawarenesshindi.visibility==View.VISIBLE && spin1.selectedItemPosition==0) {
                validate!!.CustomAlertSaveIntent(context as Activity, context.getResources().getString(R.string.ansallque))
            } else if(llawarenesshindi.visibility==View.VISIBLE && spin2.selectedItemPosition==0) {
                validate!!.CustomAlertSaveIntent(context as Activity, context.getResources().getString(R.string.ansallque))
            } else if(llawarenesshindi.visibility==View.VISIBLE && spin3.selectedItemPosition==0) {
                validate!!.CustomAlertSaveIntent(context as Activity, context.getResources().getString(R.string.ansallque))
            } else if(llawarenesshindi.visibility==View.VISIBLE && spin4.selectedItemPosition==0) {
                validate!!.CustomAlertSaveIntent(context as Activity, context.getResources().getString(R.string.ansallque))
            } else if(llawarenesshindi.visibility==View.VISIBLE && spin5.selectedItemPosition==0) {
                validate!!.CustomAlertSaveIntent(context as Activity, context.getResources().getString(R.string.ansallque))
            } else if(llawarenesshindi.visibility==View.VISIBLE && spin6.selectedItemPosition==0) {
                validate!!.CustomAlertSaveIntent(context as Activity, context.getResources().getString(R.string.ansallque))
            } else if(llawarenesshindi.visibility==View.VISIBLE && spin7.selectedItemPosition==0) {
                validate!!.CustomAlertSaveIntent(context as Activity, context.getResources().getString(R.string.ansallque))
            } else if(llawarenesshindi.visibility==View.VISIBLE && spin8.selectedItemPosition==0) {
                validate!!.CustomAlertSaveIntent(context as Activity, context.getResources().getString(R.string.ansallque))
            } else if(llawarenesshindi.visibility==View.VISIBLE && spin9.selectedItemPosition==0) {
                validate!!.CustomAlertSaveIntent(context as Activity, context.getResources().getString(R.string.ansallque))
            } else if(llawarenesshindi.visibility==View.VISIBLE && spin10.selectedItemPosition==0) {
                validate!!.CustomAlertSaveIntent(context as Activity, context.getResources().getString(R.string.ansallque))
            } else if(llawarenesshindi.visibility==View.VISIBLE && spin11.selectedItemPosition==0) {
                validate!!.CustomAlertSaveIntent(context as Activity, context.getResources().getString(R.string.ansallque))
            } else if(llawarenesshindi.visibility==View.VISIBLE && et12.text.toString().length==0) {
                validate!!.CustomAlertSaveIntent(context as Activity, context.getResources().getString(R.string.ansallque))
            } else if(llawarenesshindi.visibility==View.VISIBLE && et13.text.toString().length==0) {
                validate!!.CustomAlertSaveIntent(context as Activity, context.getResources().getString(R.string.ansallque))
            } else if(llawarenesshindi.visibility==View.VISIBLE && et14.text.toString().length==0) {
                validate!!.CustomAlertSaveIntent(context as Activity, context.getResources().getString(R.string.ansallque))
            }

            else if (llawarenessmath.visibility == View.VISIBLE && (spinM1.selectedItemPosition == 0
                        || spinM2.selectedItemPosition == 0 || spinM3.selectedItemPosition == 0 || spinM4.selectedItemPosition == 0
                        || spinM5.selectedItemPosition == 0 || spinM6.selectedItemPosition == 0 || spinM7.selectedItemPosition == 0
                        || spinM8.selectedItemPosition == 0 || spinM9.selectedItemPosition == 0 || spinM10.selectedItemPosition == 0
                        || spinM11.selectedItemPosition == 0 || spinM12.selectedItemPosition == 0 || spinM13.selectedItemPosition == 0)) {
                // All thirteen maths answers are tested in one condition, so the alert does not
                // say which one is unanswered.
                validate!!.CustomAlertSaveIntent(context as Activity, context.getResources().getString(R.string.ansallque))
            } else {
                // These values are read from the activity at tap time; the local campID and
                // subcampID shadow the adapter's constructor fields inside with(adapter), so the
                // activity's values are the ones saved.
                var fcname=(context as DailyAttendanceAGP).getFcname()
                var attdate=(context as DailyAttendanceAGP).attdate
                var tutorcode=(context as DailyAttendanceAGP).getTutorCode()
                var tutorname=(context as DailyAttendanceAGP).getTutorName()
                var campID=(context as DailyAttendanceAGP).campID
                var subcampID=(context as DailyAttendanceAGP).getsubcampID()
                var sessionID=(context as DailyAttendanceAGP).sessionID
                var ISfctutor=(context as DailyAttendanceAGP).isFCTB

                // Insert or update is chosen by whether a record with DeleteFlag 1 already exists
                // for this child on this date; camp and session are not part of this check, so a
                // second save for the same child and day goes to updateAttendanceAGP.
                var query = "Select Count(*) from tblChildAttendanceAGP where DeleteFlag=1 and UniqueChildRCode=${sqlValue(tblData.get(pos).get("UniqueChildRCode"))} and AttDate=${sqlValue(validate!!.dayndateConverterWithTime(attdate))}"
                var count = dataProvider!!.getMaxRecord(query)
                if (count == 0) {
                    // A new record gets a fresh ID from validate.random; attendance, visit and
                    // answer values are spinner positions, home status is converted to its topic
                    // ID, and the text answers to integers.
                    var attendanceId: String = validate!!.random()
                    dataProvider!!.saveAttendanceAGP(
                        attendanceId,tblData.get(pos).get("UniqueChildRCode"),global!!.getsGlobalVillage(),ISfctutor,fcname,tutorcode,
                        tutorname,validate!!.dayndateConverterWithTime(attdate),campID,sessionID,spin_attendance.selectedItemPosition,
                        validate!!.getdate(),global!!.getSglobalUser(),returnIDNew(spin_status,68),spin_visit.selectedItemPosition,spin1.selectedItemPosition,
                        spin2.selectedItemPosition,spin3.selectedItemPosition,spin4.selectedItemPosition,spin5.selectedItemPosition,spin6.selectedItemPosition,
                            spin7.selectedItemPosition,spin8.selectedItemPosition,spin9.selectedItemPosition,spin10.selectedItemPosition,spin11.selectedItemPosition,
                        validate!!.returnintValue(et12.text.toString()),validate!!.returnintValue(et13.text.toString()),validate!!.returnintValue(et14.text.toString()),0,0,
                        spinM1.selectedItemPosition,spinM2.selectedItemPosition,spinM3.selectedItemPosition,spinM4.selectedItemPosition,
                        spinM5.selectedItemPosition,spinM6.selectedItemPosition,spinM7.selectedItemPosition,spinM8.selectedItemPosition,spinM9.selectedItemPosition,
                            spinM10.selectedItemPosition,spinM11.selectedItemPosition,spinM12.selectedItemPosition,spinM13.selectedItemPosition, subcampID)
                    val msg = context.resources.getString(R.string.savesuccessfullynew)
                    // The refresh happens in the alert's OK handler, so the list shows the new
                    // status only after that tap.
                    CustomAlertSave(msg, mainDialog, validate!!.dayndateConverterWithTime(attdate))
                } else {
                    // The update gets the child code and converted date plus the same entered
                    // values as the insert, but no new ID, village, camp, sub-camp or user.
                    dataProvider!!.updateAttendanceAGP(
                        tblData.get(pos).get("UniqueChildRCode"),spin_attendance.selectedItemPosition,validate!!.getdate(),
                            validate!!.dayndateConverterWithTime(attdate),ISfctutor,fcname,tutorcode,tutorname,sessionID,
                            returnIDNew(spin_status,68),spin_visit.selectedItemPosition,spin1.selectedItemPosition,
                        spin2.selectedItemPosition,spin3.selectedItemPosition,spin4.selectedItemPosition,spin5.selectedItemPosition,spin6.selectedItemPosition,
                        spin7.selectedItemPosition,spin8.selectedItemPosition,spin9.selectedItemPosition,spin10.selectedItemPosition,spin11.selectedItemPosition,
                        validate!!.returnintValue(et12.text.toString()),validate!!.returnintValue(et13.text.toString()),validate!!.returnintValue(et14.text.toString()),0,0,
                        spinM1.selectedItemPosition,spinM2.selectedItemPosition,spinM3.selectedItemPosition,spinM4.selectedItemPosition,
                        spinM5.selectedItemPosition,spinM6.selectedItemPosition,spinM7.selectedItemPosition,spinM8.selectedItemPosition,spinM9.selectedItemPosition,
                        spinM10.selectedItemPosition,spinM11.selectedItemPosition,spinM12.selectedItemPosition,spinM13.selectedItemPosition)

                    val msg = context.resources.getString(R.string.savesuccessfullynew)
                    CustomAlertSave(msg, mainDialog, validate!!.dayndateConverterWithTime(attdate))
                }
            }
        }
    }
}
