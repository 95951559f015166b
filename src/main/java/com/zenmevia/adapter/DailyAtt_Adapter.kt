/*
 * Shows one list row per child in tblData and runs the attendance popup that records that child's
 * attendance, Hindi and math scores, micro-skill scores and awareness answers. getView shows each
 * child's code, name and saved status, read from tblChildAttendance for the adapter's date and
 * camp. Tapping the status calls openattendancepopup, which reads camp settings from
 * MstLearningCampMaster, wires cascading field watchers, loads any saved record and saves through
 * DataProvider. The helper objects held in the fields are created in getView, so the popup and
 * HandleOpenPopupClick need a row to have been bound first. Awareness spinners are filled, read
 * and restored through matching flag numbers.
 */
package com.zenmevia.adapter

import android.annotation.SuppressLint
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
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TableRow
import android.widget.TextView

import com.zenmevia.dataprovider.DataProvider
import com.zenmevia.educategirl.DailyAttendance
import com.zenmevia.educategirl.Global
import com.zenmevia.educategirl.R
import com.zenmevia.location.LocationGPS
import com.zenmevia.utility.ValidateNew

import java.util.ArrayList
import java.util.HashMap

/**
 * List adapter over tblData, where each map is one child keyed by column names such as
 * UniqueChildRCode, ChildName and FatherName. date and campID filter the saved-record lookups in
 * getView and when the popup loads a record. The context must be a DailyAttendance activity: the
 * row click and the popup cast it for validation, session, camp and save values, and those casts
 * throw otherwise.
 */
class DailyAtt_Adapter(
    var context: Context,
    var tblData: ArrayList<HashMap<String, String>>,
    var date: String, var campID: String
) : BaseAdapter() {
    /**
     * Set again on every getView call and null before the first one. openattendancepopup,
     * HandleOpenPopupClick and the spinner helpers dereference these fields with !!, so they must
     * be called only after at least one row has been bound.
     */
    var global: Global? = null
    var dataProvider: DataProvider? = null
    /**
     * Replaced with a new LocationGPS on each bind, so the latitude and longitude saved by a popup
     * come from whichever instance the most recently bound row created.
     */
    var locationGPS: LocationGPS? = null
    var validate: ValidateNew? = null
    /**
     * Shared by fillcombo and fillAwareness, and each call overwrites it. After a popup opens, it
     * holds the adapter of the last spinner filled, which is spin6.
     */
    var adapter: ArrayAdapter<String>? = null
    /**
     * tblData row of the attendance popup last opened; HandleOpenPopupClick saves for this child.
     */
    var popupPos = 0


    /**
     * One row per child map in tblData.
     */
    override fun getCount(): Int {
        return tblData.size
    }

    /**
     * Returns null for every position, so a caller such as an item-click handler gets no row data
     * from here. Row data is read straight from tblData by position.
     */
    override fun getItem(position: Int): Any? {
        return null
    }

    /**
     * Always 0, so ids cannot tell rows apart. Nothing in this class relies on them.
     */
    override fun getItemId(position: Int): Long {
        return 0
    }


    /**
     * Builds or reuses a row, fills in the child code and name, and sets the status text from this
     * child's saved attendance record for the adapter's date and camp. The status click listener
     * is set again on every bind with the current position, so a recycled view opens the popup for
     * the child it now shows, not the one it showed before.
     */
    @SuppressLint("ResourceType", "SetTextI18n", "InflateParams")
    override fun getView(position: Int, rowView: View?, parent: ViewGroup?): View {
        var view = rowView
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Inflates daily_adapter only when the list hands in no recycled view. A recycled row
        // keeps its old status text, which the lookup below overwrites or restores.
        if (view == null) {
            view = View(context)
            view = inflater!!.inflate(R.layout.daily_adapter, null)
        }
        // The helpers are rebuilt on each bind rather than once. The popup reads them from the
        // fields, so it works with the instances created by the latest bind.
        global = context.applicationContext as Global
        dataProvider = DataProvider(context)
        locationGPS = LocationGPS(context)
        validate = ValidateNew(context)
        // Requests the last location on every bind. The popup later reads getLatitude and
        // getLongitude from this field when it saves.
        locationGPS!!.getLastLocation()
        val tvchildcode = view.findViewById<TextView>(R.id.tvchildcode)
        val tvchildname = view.findViewById<TextView>(R.id.tvchildname)
        val tvstatus = view.findViewById<TextView>(R.id.tvstatus)
        // Stores the layout's own status text in the tag the first time this view instance is
        // bound. Example: a recycled row that showed the first status label for one child falls
        // back to this stored text when the next child has no record, instead of keeping the old
        // label.
        if (tvstatus.tag == null) tvstatus.tag = tvstatus.text

        val spinatt = view.findViewById<Spinner>(R.id.spinatt)
        val ethindi1 = view.findViewById<EditText>(R.id.ethindi1)
        val ethindi2 = view.findViewById<EditText>(R.id.ethindi2)
        val etmath1 = view.findViewById<EditText>(R.id.etmath1)
        val etmath2 = view.findViewById<EditText>(R.id.etmath2)
        val check1 = view.findViewById<CheckBox>(R.id.check1)
        val check2 = view.findViewById<CheckBox>(R.id.check2)
        val tblrow = view.findViewById<TableRow>(R.id.tblrow)
        val tblhindi = view.findViewById<TableRow>(R.id.tblhindi)
        val tblmath = view.findViewById<TableRow>(R.id.tblmath)
        // Opens the popup only when the activity's checkValidation returns 0. Any other value
        // makes the tap do nothing here.
        tvstatus.setOnClickListener {
            if ((context as DailyAttendance).checkValidation() == 0) {
                openattendancepopup(position, tvstatus)
            }
        }
        // Code and name come straight from the child's map, looked up by column key.
        tvchildcode.setText(tblData.get(position).get("UniqueChildRCode"))
        tvchildname.setText(tblData.get(position).get("ChildName"))

        // Selects the live record (DeleteFlag=1) for this village, date, camp and child. Every
        // value goes through sqlText, which quotes and escapes it, so a child code containing a
        // quote stays inside its string literal.
        val mQuery =
            "select * from tblChildAttendance where DeleteFlag=1 and VillageCode=" + sqlText(global!!.getsGlobalVillage()) + " and AttDate=" + sqlText(date) + " and CampID=" + sqlText(campID) + " and UniqueChildRCode=" + sqlText(tblData.get(
                position
            ).get("UniqueChildRCode"))
        val listWT = ArrayList<HashMap<String, String>>()
        listWT.clear()
        listWT.addAll(dataProvider!!.getDynamicVal(mQuery));

        // Only the first matching row is used. Present 1 shows the first label and 2 the second,
        // matching positions 1 and 2 of the popup's attendance spinner, whose selected position is
        // what gets saved. Any other stored value leaves the current text unchanged.
        if (listWT.size > 0) {
            if (validate!!.returnintValue(listWT.get(0).get("Present")) == 1) {
                tvstatus.setText("उपस्थित")
            } else if (validate!!.returnintValue(listWT.get(0).get("Present")) == 2) {
                tvstatus.setText("अनुपस्थित")
            }
        } else {
            // No record for this child: restore the text cached in the tag.
            tvstatus.text = tvstatus.tag as CharSequence
        }
        return view
    }

    /**
     * Puts the given entries into the spinner using a checked-list item layout. A null array makes
     * mf!! throw; the catch prints the exception and the spinner gets no new adapter.
     */
    fun fillcombo(combospinner: Spinner, mf: Array<String>?) {
        try {
            adapter = ArrayAdapter(context, android.R.layout.simple_list_item_checked, mf!!)
            combospinner!!.adapter = adapter
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Builds a full-screen dialog for the child at pos. It reads the camp settings and decides
     * which Hindi and math sections show for the current session. It registers listeners that open
     * fields in cascade and bound the scores, then loads any saved record so those listeners
     * restore the field states, and finally shows the dialog. tvstatus is the row's status view,
     * which is updated in place after a save.
     */
    fun openattendancepopup(pos: Int, tvstatus: TextView) {
        // Remembered for HandleOpenPopupClick, which takes the child from this field rather than
        // from a parameter.
        popupPos = pos
        lateinit var dialog: Dialog
        dialog = Dialog(context)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val li = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = li.inflate(R.layout.openattendancepopup, null, false)
        // Neither the back key nor an outside touch closes the popup. Only btn_close or the OK of
        // the save confirmation dismisses it.
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.setContentView(view)
        // A transparent window background with MATCH_PARENT size lets the inflated layout fill the
        // screen and draw its own background.
        val window = dialog.getWindow()!!
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT
        )
        // Every lookup below is cast without a null check, so the openattendancepopup layout must
        // contain each of these ids or opening the popup throws.
        val tvname = dialog.findViewById(R.id.tvname) as TextView
        val tvwt = dialog.findViewById(R.id.tvwt) as TextView

        val tvfathername = dialog.findViewById(R.id.tvfathername) as TextView
        val tvhindi1 = dialog.findViewById(R.id.tvhindi1) as TextView
        val tvhindi2 = dialog.findViewById(R.id.tvhindi2) as TextView
        val tvhindi3 = dialog.findViewById(R.id.tvhindi3) as TextView
        val tvhindi4 = dialog.findViewById(R.id.tvhindi4) as TextView
        val tvmath1 = dialog.findViewById(R.id.tvmath1) as TextView
        val tvmath2 = dialog.findViewById(R.id.tvmath2) as TextView
        val tvmath3 = dialog.findViewById(R.id.tvmath3) as TextView
        val tvmath4 = dialog.findViewById(R.id.tvmath4) as TextView

        val spin_attendance = dialog.findViewById(R.id.spin_attendance) as Spinner
        val spin1 = dialog.findViewById(R.id.spin1) as Spinner
        val spin2 = dialog.findViewById(R.id.spin2) as Spinner
        val spin3 = dialog.findViewById(R.id.spin3) as Spinner
        val spin4 = dialog.findViewById(R.id.spin4) as Spinner
        val spin5 = dialog.findViewById(R.id.spin5) as Spinner
        val spin6 = dialog.findViewById(R.id.spin6) as Spinner
        val ethindi1 = dialog.findViewById(R.id.ethindi1) as EditText
        val ethindi2 = dialog.findViewById(R.id.ethindi2) as EditText
        val ethindi3 = dialog.findViewById(R.id.ethindi3) as EditText
        val ethindi4 = dialog.findViewById(R.id.ethindi4) as EditText
        val etmath1 = dialog.findViewById(R.id.etmath1) as EditText
        val etmath2 = dialog.findViewById(R.id.etmath2) as EditText
        val etmath3 = dialog.findViewById(R.id.etmath3) as EditText
        val etmath4 = dialog.findViewById(R.id.etmath4) as EditText
        val et1 = dialog.findViewById(R.id.et1) as EditText

        val Het1 = dialog.findViewById(R.id.Het1) as EditText
        val et2 = dialog.findViewById(R.id.et2) as EditText
        val Het2 = dialog.findViewById(R.id.Het2) as EditText
        val et3 = dialog.findViewById(R.id.et3) as EditText
        val Het3 = dialog.findViewById(R.id.Het3) as EditText
        val et4 = dialog.findViewById(R.id.et4) as EditText
        val Het4 = dialog.findViewById(R.id.Het4) as EditText
        val btn_submit = dialog.findViewById(R.id.btn_submit) as Button
        val btn_close = dialog.findViewById(R.id.btn_close) as Button
        val tblmathet1 = dialog.findViewById(R.id.tblmathet1) as TableRow
        val tblmathet4 = dialog.findViewById(R.id.tblmathet4) as TableRow
        val tblchkbox1 = dialog.findViewById(R.id.tblchkbox1) as TableRow
        val tblHchkbox1 = dialog.findViewById(R.id.tblHchkbox1) as TableRow
        val tblchkbox2 = dialog.findViewById(R.id.tblchkbox2) as TableRow
        val tblHchkbox2 = dialog.findViewById(R.id.tblHchkbox2) as TableRow
        val llhindi = dialog.findViewById(R.id.llhindi) as LinearLayout
        val llmath = dialog.findViewById(R.id.llmath) as LinearLayout
        val llmicroskills1 = dialog.findViewById(R.id.llmicroskills1) as LinearLayout
        val llHmicroskills1 = dialog.findViewById(R.id.llHmicroskills1) as LinearLayout
        val llmicroskills2 = dialog.findViewById(R.id.llmicroskills2) as LinearLayout
        val llHmicroskills2 = dialog.findViewById(R.id.llHmicroskills2) as LinearLayout
        val llawareness = dialog.findViewById(R.id.llawareness) as LinearLayout

        val check1 = dialog.findViewById(R.id.check1) as CheckBox
        val check2 = dialog.findViewById(R.id.check2) as CheckBox
        val checkmicroskills1 = dialog.findViewById(R.id.checkmicroskills1) as CheckBox
        val checkHmicroskills1 = dialog.findViewById(R.id.checkHmicroskills1) as CheckBox
        val checkmicroskills2 = dialog.findViewById(R.id.checkmicroskills2) as CheckBox
        val checkHmicroskills2 = dialog.findViewById(R.id.checkHmicroskills2) as CheckBox

        // Ticking shows the first math micro-skill block. Unticking hides that block and its
        // first-score row and clears et1 and et2, so a withdrawn tick leaves no score text behind.
        // The etmath2 watcher unticks this box when its tick row hides, which runs this clean-up.
        checkmicroskills1.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                llmicroskills1.setVisibility(View.VISIBLE)
            } else {
                llmicroskills1.setVisibility(View.GONE)
                tblmathet1.setVisibility(View.GONE)
                et1.setText("")
                et2.setText("")
            }
        }
        // Same for the second math block: unticking hides llmicroskills2 and tblmathet4 and clears
        // et3 and et4. The etmath3 watcher unticks this box when the third math score is emptied
        // or exceeds its limit.
        checkmicroskills2.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                llmicroskills2.setVisibility(View.VISIBLE)
            } else {
                llmicroskills2.setVisibility(View.GONE)
                tblmathet4.setVisibility(View.GONE)
                et3.setText("")
                et4.setText("")
            }
        }
        // Hindi counterparts of the math blocks: the tick shows llHmicroskills1, and unticking
        // hides it and clears Het1 and Het2. Unlike the math blocks, no first-score row is hidden
        // here.
        checkHmicroskills1.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                llHmicroskills1.setVisibility(View.VISIBLE)
            } else {
                llHmicroskills1.setVisibility(View.GONE)
                Het1.setText("")
                Het2.setText("")
            }
        }
        checkHmicroskills2.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                llHmicroskills2.setVisibility(View.VISIBLE)
            } else {
                llHmicroskills2.setVisibility(View.GONE)
                Het3.setText("")
                Het4.setText("")
            }
        }
        // Reads the camp settings row by the activity's camp number. The number is inserted as a
        // bare value, not through sqlText, so getcampNumber must give plain numeric text for the
        // SQL to parse.
        val query =
            "select * from MstLearningCampMaster where CampNumber=" + (context as DailyAttendance).getcampNumber()
        val listCamp = ArrayList<HashMap<String, String>>()
        listCamp.clear()
        listCamp.addAll(dataProvider!!.getDynamicVal(query));
        var hindiheading1name: String? = ""
        var hindiheading2name: String? = ""
        var hindiheading3name: String? = ""
        var hindiheading4name: String? = ""
        var mathheading1name: String? = ""
        var mathheading2name: String? = ""
        var mathheading3name: String? = ""
        var mathheading4name: String? = ""
        // These are the defaults when no camp row exists: names stay empty, and every session
        // number, maximum and threshold stays 0. Traced through the watchers, a maximum of 0
        // clears any score above 0 with a message, and a Hindi first score of 0 opens the third
        // field because 0 is at or above a heading-3 threshold of 0.
        var hindiBaseSession = 0
        var hindiEndSession = 0
        var mathbaseSession = 0
        var mathendSession = 0
        var hindiMaxscore = 0
        var hindiMaxscore1 = 0
        var hindiMaxscore2 = 0
        var hindiMaxscore4 = 0
        var mathMaxscore = 0
        var mathMaxscore1 = 0
        var mathMaxscore2 = 0
        var mathMaxscore4 = 0
        var hindiheading2active = 0
        var hindiheading3active = 0
        var hindiheading4active = 0
        var mathheading2active = 0
        var mathheading3active = 0
        var mathheading4active = 0
        // Only the first row is read. Each numeric column goes through returnintValue, while
        // heading names are taken as stored and are null when a column is missing from the map.
        if (listCamp.size > 0) {
            hindiBaseSession = validate!!.returnintValue(listCamp.get(0).get("HindiBaselineSessionNo"))
            hindiEndSession = validate!!.returnintValue(listCamp.get(0).get("HindiEndSessionNo"))
            mathbaseSession = validate!!.returnintValue(listCamp.get(0).get("MathBaselineSessionNo"))
            mathendSession = validate!!.returnintValue(listCamp.get(0).get("MathEndSessionNo"))
            hindiheading1name = listCamp.get(0).get("HindiBaselineHeading1Name")
            hindiheading2name = listCamp.get(0).get("HindiBaselineHeading2Name")
            hindiheading3name = listCamp.get(0).get("HindiBaselineHeading3Name")
            hindiheading4name = listCamp.get(0).get("HindiBaselineHeading4Name")
            mathheading1name = listCamp.get(0).get("MathBaselineHeading1Name")
            mathheading2name = listCamp.get(0).get("MathBaselineHeading2Name")
            mathheading3name = listCamp.get(0).get("MathBaselineHeading3Name")
            mathheading4name = listCamp.get(0).get("MathBaselineHeading4Name")
            hindiMaxscore = validate!!.returnintValue(listCamp.get(0).get("HindiBaselineEndlineMaxScore"))
            hindiMaxscore1 = validate!!.returnintValue(listCamp.get(0).get("HindiBaselineEndlineMaxScore1"))
            hindiMaxscore2 = validate!!.returnintValue(listCamp.get(0).get("HindiBaselineEndlineMaxScore2"))
            hindiMaxscore4 = validate!!.returnintValue(listCamp.get(0).get("HindiBaselineEndlineMaxScore4"))
            mathMaxscore =validate!!.returnintValue( listCamp.get(0).get("MathBaselineEndlineMaxScore"))
            mathMaxscore1 = validate!!.returnintValue(listCamp.get(0).get("MathBaselineEndlineMaxScore1"))
            mathMaxscore2 = validate!!.returnintValue(listCamp.get(0).get("MathBaselineEndlineMaxScore2"))
            mathMaxscore4 = validate!!.returnintValue(listCamp.get(0).get("MathBaselineEndlineMaxScore4"))
            hindiheading2active = validate!!.returnintValue(listCamp.get(0).get("HindiBaselineEndlineHeading2Active"))
            hindiheading3active = validate!!.returnintValue(listCamp.get(0).get("HindiBaselineEndlineHeading3Active"))
            hindiheading4active = validate!!.returnintValue(listCamp.get(0).get("HindiBaselineEndlineHeading4Active"))
            mathheading2active = validate!!.returnintValue(listCamp.get(0).get("MathBaselineEndlineHeading2Active"))
            mathheading3active = validate!!.returnintValue(listCamp.get(0).get("MathBaselineEndlineHeading3Active"))
            mathheading4active = validate!!.returnintValue(listCamp.get(0).get("MathBaselineEndlineHeading4Active"))
        }
        // The heading names label the score fields, and the same names build the empty-field
        // messages on submit.
        tvname.setText(tblData.get(pos).get("ChildName"))
        tvfathername.setText(tblData.get(pos).get("FatherName"))
        tvhindi1.setText(hindiheading1name)
        tvhindi2.setText(hindiheading2name)
        tvhindi3.setText(hindiheading3name)
        tvhindi4.setText(hindiheading4name)
        tvmath1.setText(mathheading1name)
        tvmath2.setText(mathheading2name)
        tvmath3.setText(mathheading3name)
        tvmath4.setText(mathheading4name)

        // session2 is the activity's session value as an int. The Hindi block shows on the Hindi
        // baseline or end session, and the math block on the math ones. Example: with Hindi
        // baseline 4 and end 12, session2 12 shows Hindi; with math baseline 5 and end 13, math
        // stays as the layout set it.
        var session2 = validate!!.returnintValue((context as DailyAttendance).getSession_2())
        if (session2 == hindiBaseSession || session2 == hindiEndSession) {
            llhindi.visibility = View.VISIBLE
        }
        if (session2 == mathbaseSession || session2 == mathendSession) {
            llmath.visibility = View.VISIBLE
        }
        val village = global!!.getsGlobalVillage()
        // The previous session number. Example: sessionID 5 looks up session 4, to see whether
        // this child's record there holds the second attendance entry.
        val session = (context as DailyAttendance).sessionID - 1
        var presentQuery =
            "Select Present from tblChildAttendance where DeleteFlag=1 and VillageCode=" + sqlText(village) + " and Session=" + session+ " and CampID=" + sqlText((context as DailyAttendance).campID) + " and UniqueChildRCode=" + sqlText(tblData.get(
                pos
            ).get("UniqueChildRCode"))
        // getMaxRecord's result is compared below with 2, the value saved when the second
        // attendance entry is chosen. This query filters by village, session, camp and child, but
        // not by date.
        var present = dataProvider!!.getMaxRecord(presentQuery)

        // A child absent in the previous session gets the test sections one session later
        if ((session2 == (hindiBaseSession + 1) || session2 == (hindiEndSession + 1)) && present == 2) {
            llhindi.visibility = View.VISIBLE
        }
        if ((session2 == (mathbaseSession + 1) || session2 == (mathendSession + 1)) && present == 2) {
            llmath.visibility = View.VISIBLE
        }
        // Closes without saving, discarding whatever was typed along with the dialog.
        btn_close.setOnClickListener {
            dialog.dismiss()
        }
        // Validates the entries in order, then saves a new record or updates the existing one
        btn_submit.setOnClickListener {
            // Position 0 is the Select entry, so nothing can be saved until a status is chosen.
            if (spin_attendance.selectedItemPosition == 0) {
                validate!!.CustomAlertSaveIntent(context as Activity, "कृपया उपस्थिति दर्ज करें")
            } else if (spin_attendance.selectedItemPosition == 1 && llhindi.visibility == View.VISIBLE && ethindi1.isEnabled && ethindi1.text.toString().length == 0 && (session2 == hindiBaseSession || session2 == hindiEndSession)) {
                validate!!.CustomAlertSaveIntent(context as Activity, "कृपया " + hindiheading1name + " दर्ज करें")
            } else if (spin_attendance.selectedItemPosition == 1 && llhindi.visibility == View.VISIBLE && ethindi2.isEnabled && ethindi2.text.toString().length == 0) {
                validate!!.CustomAlertSaveIntent(context as Activity, "कृपया " + hindiheading2name + " दर्ज करें")
            } else if (spin_attendance.selectedItemPosition == 1 && llhindi.visibility == View.VISIBLE && ethindi3.isEnabled && ethindi3.text.toString().length == 0) {
                validate!!.CustomAlertSaveIntent(context as Activity, "कृपया " + hindiheading3name + " दर्ज करें")
            } else if (spin_attendance.selectedItemPosition == 1 && llhindi.visibility == View.VISIBLE && ethindi4.isEnabled && ethindi4.text.toString().length == 0) {
                validate!!.CustomAlertSaveIntent(context as Activity, "कृपया " + hindiheading4name + " दर्ज करें")
            } else if (spin_attendance.selectedItemPosition == 1 && llmath.visibility == View.VISIBLE && etmath1.isEnabled && etmath1.text.toString().length == 0 && (session2 == mathbaseSession || session2 == mathendSession)) {
                validate!!.CustomAlertSaveIntent(context as Activity, "कृपया " + mathheading1name + " दर्ज करें")
            } else if (spin_attendance.selectedItemPosition == 1 && llmath.visibility == View.VISIBLE && etmath2.isEnabled && etmath2.text.toString().length == 0) {
                validate!!.CustomAlertSaveIntent(context as Activity, "कृपया " + mathheading2name + " दर्ज करें")
            } else if (spin_attendance.selectedItemPosition == 1 && llmath.visibility == View.VISIBLE && etmath3.isEnabled && etmath3.text.toString().length == 0) {
                validate!!.CustomAlertSaveIntent(context as Activity, "कृपया " + mathheading3name + " दर्ज करें")
            } else if (spin_attendance.selectedItemPosition == 1 && llmath.visibility == View.VISIBLE && etmath4.isEnabled && etmath4.text.toString().length == 0) {
                validate!!.CustomAlertSaveIntent(context as Activity, "कृपया " + mathheading4name + " दर्ज करें")
            } else if (tblHchkbox1.visibility == View.VISIBLE && !checkHmicroskills1.isChecked) {
                validate!!.CustomAlertSaveIntent(context as Activity, "कृपया माइक्रो स्किल्स का चयन करें")
            } else if (llHmicroskills1.visibility == View.VISIBLE && (Het1.text.toString().length == 0 || Het2.text.toString().length == 0)) {
                validate!!.CustomAlertSaveIntent(context as Activity, "कृपया माइक्रो स्किल्स स्कोर दर्ज करें")
            } else if (llHmicroskills1.visibility == View.VISIBLE && (validate!!.returnintValue(Het1.text.toString()) > 8 || validate!!.returnintValue(Het2.text.toString()) > 8)) {
                validate!!.CustomAlertSaveIntent(context as Activity, "कृपया 0-8 के बीच की संख्या दर्ज करें")
            } else if (tblHchkbox2.visibility == View.VISIBLE && !checkHmicroskills2.isChecked) {
                validate!!.CustomAlertSaveIntent(context as Activity, "कृपया माइक्रो स्किल्स का चयन करें")
            } else if (llHmicroskills2.visibility == View.VISIBLE && (Het3.text.toString().length == 0 || Het4.text.toString().length == 0)) {
                validate!!.CustomAlertSaveIntent(context as Activity, "कृपया माइक्रो स्किल्स स्कोर दर्ज करें")
            } else if (llHmicroskills2.visibility == View.VISIBLE && (validate!!.returnintValue(Het3.text.toString()) > 8 || validate!!.returnintValue(Het4.text.toString()) > 8)) {
                validate!!.CustomAlertSaveIntent(context as Activity, "कृपया 0-8 के बीच की संख्या दर्ज करें")
            } else if (tblchkbox1.visibility == View.VISIBLE && !checkmicroskills1.isChecked) {
                validate!!.CustomAlertSaveIntent(context as Activity, "कृपया माइक्रो स्किल्स का चयन करें")
            } else if (llmicroskills1.visibility == View.VISIBLE && (tblmathet1.visibility == View.VISIBLE && et1.text.toString().length == 0 || et2.text.toString().length == 0)) {
                validate!!.CustomAlertSaveIntent(context as Activity, "कृपया माइक्रो स्किल्स स्कोर दर्ज करें")
            } else if (llmicroskills1.visibility == View.VISIBLE && (tblmathet1.visibility == View.VISIBLE && validate!!.returnintValue(et1.text.toString()) > 8 || validate!!.returnintValue(et2.text.toString()) > 8)) {
                validate!!.CustomAlertSaveIntent(context as Activity, "कृपया 0-8 के बीच की संख्या दर्ज करें")
            } else if (tblchkbox2.visibility == View.VISIBLE && !checkmicroskills2.isChecked) {
                validate!!.CustomAlertSaveIntent(context as Activity, "कृपया माइक्रो स्किल्स का चयन करें")
            } else if (llmicroskills2.visibility == View.VISIBLE && (et3.text.toString().length == 0 || et4.text.toString().length == 0) && tblmathet4.visibility == View.VISIBLE) {
                validate!!.CustomAlertSaveIntent(context as Activity, "कृपया माइक्रो स्किल्स स्कोर दर्ज करें")
            } else if (llmicroskills2.visibility == View.VISIBLE && (validate!!.returnintValue(et3.text.toString()) > 8 || validate!!.returnintValue(et4.text.toString()) > 8 && tblmathet4.visibility == View.VISIBLE)) {
                validate!!.CustomAlertSaveIntent(context as Activity, "कृपया 0-8 के बीच की संख्या दर्ज करें")
            } else if (llawareness.visibility == View.VISIBLE && spin1.isEnabled && spin1.selectedItemPosition == 0) {
                validate!!.CustomAlertSaveIntent(context as Activity, "कृपया आप अपने जीवन में क्या करना पसंद करेंगे दर्ज करें")
            } else if (llawareness.visibility == View.VISIBLE && spin2.isEnabled && spin2.selectedItemPosition == 0) {
                validate!!.CustomAlertSaveIntent(context as Activity, "कृपया यदि आपका घर आज गन्दा है तो सफाई किसे करनी चाहिए दर्ज करें")
            } else if (llawareness.visibility == View.VISIBLE && spin3.isEnabled && spin3.selectedItemPosition == 0) {
                validate!!.CustomAlertSaveIntent(context as Activity, "कृपया यदि आपको स्कूल से जु\u095c कर शिक्षा लेने का मौका मिले तो आप क्या –क्या सीख सकते हैं दर्ज करें")
            } else if (llawareness.visibility == View.VISIBLE && spin4.isEnabled && spin4.selectedItemPosition == 0) {
                validate!!.CustomAlertSaveIntent(context as Activity, "कृपया कोरोना से संबंधित अफवाहों के बारे में आप सही जानकारी कैसे प्राप्त करेंगे दर्ज करें")
            } else if (llawareness.visibility == View.VISIBLE && spin5.isEnabled && spin5.selectedItemPosition == 0) {
                validate!!.CustomAlertSaveIntent(context as Activity, "कृपया आज घर में बहुत सारे काम करने बाकी हैं और आपको कैम्प विद्या भी जाना है, आप क्या करेंगे दर्ज करें")
            } else if (llawareness.visibility == View.VISIBLE && spin6.isEnabled && spin6.selectedItemPosition == 0) {
                validate!!.CustomAlertSaveIntent(context as Activity, "कृपया मैं अपनी पसंद और नापसंद को जानती हूँ और बता सकती हूँ दर्ज करें")
            } else {
                // Attention stores the two ticks as text: both give "1,2", one gives "1" or "2",
                // and none gives an empty string. Loading reads it back with contains, so the
                // order inside the text does not matter.
                var attention = ""
                if (check1.isChecked && check2.isChecked) {
                    attention = "1,2"
                } else if (check1.isChecked && !check2.isChecked) {
                    attention = "1"
                } else if (!check1.isChecked && check2.isChecked) {
                    attention = "2"
                } else {
                    attention = ""
                }
                // Record values are taken from the activity at save time, not when the popup
                // opened.
                val fcname = (context as DailyAttendance).getFcname()
                val attdate = (context as DailyAttendance).attdate
                val tbCode = (context as DailyAttendance).tBCode
                val sCampID = (context as DailyAttendance).campID
                val subcampID = (context as DailyAttendance).getsubcampID()
                val weekID = (context as DailyAttendance).weekID
                val sessionID = (context as DailyAttendance).sessionID
                val fctb = (context as DailyAttendance).isFCTB
                // A micro-skill flag is 1 only when its box is ticked and its tick row is shown. A
                // tick left on a hidden row stores 0.
                val microSkillH1 = if (checkHmicroskills1.isChecked && tblHchkbox1.visibility == View.VISIBLE) 1 else 0
                val microSkillH2 = if (checkHmicroskills2.isChecked && tblHchkbox2.visibility == View.VISIBLE) 1 else 0
                val microSkillM1 = if (checkmicroskills1.isChecked && tblchkbox1.visibility == View.VISIBLE) 1 else 0
                val microSkillM2 = if (checkmicroskills2.isChecked && tblchkbox2.visibility == View.VISIBLE) 1 else 0
                // An existing record is matched by child code and converted attendance date only;
                // village and camp are not part of the match. The insert below stores the same
                // converted date as AttDate, so a saved record is found again by this count.
                val countQuery =
                    "Select Count(*) from tblChildAttendance where DeleteFlag=1 and UniqueChildRCode=" + sqlText(tblData.get(pos).get("UniqueChildRCode")) + " and AttDate=" + sqlText(validate!!.dayndateConverterWithTime(attdate))
                if (dataProvider!!.getMaxRecord(countQuery) == 0) {
                    // Insert path: a new id from validate.random(), the village and user from
                    // Global, all scores as ints, and the attendance position as Present. Each
                    // awareness answer is stored as its topic id from returnIDNew, with the
                    // location from the current locationGPS.
                    dataProvider!!.saveAttendance(
                        validate!!.random(),
                        tblData.get(pos).get("UniqueChildRCode"),
                        global!!.getsGlobalVillage(),
                        fctb,
                        fcname,
                        tbCode,
                        validate!!.dayndateConverterWithTime(attdate),
                        weekID,
                        sessionID,
                        validate!!.returnintValue(ethindi1.text.toString()),
                        validate!!.returnintValue(ethindi2.text.toString()),
                        validate!!.returnintValue(ethindi3.text.toString()),
                        validate!!.returnintValue(ethindi4.text.toString()),
                        validate!!.returnintValue(etmath1.text.toString()),
                        validate!!.returnintValue(etmath2.text.toString()),
                        validate!!.returnintValue(etmath3.text.toString()),
                        validate!!.returnintValue(etmath4.text.toString()),
                        spin_attendance.selectedItemPosition,
                        attention,
                        validate!!.getdate(),
                        global!!.getSglobalUser(),
                        sCampID,
                        microSkillH1,
                        microSkillH2,
                        microSkillM1,
                        microSkillM2,
                        validate!!.returnintValue(Het1.text.toString()),
                        validate!!.returnintValue(Het2.text.toString()),
                        validate!!.returnintValue(Het3.text.toString()),
                        validate!!.returnintValue(Het4.text.toString()),
                        validate!!.returnintValue(et1.text.toString()),
                        validate!!.returnintValue(et2.text.toString()),
                        validate!!.returnintValue(et3.text.toString()),
                        validate!!.returnintValue(et4.text.toString()),
                        returnIDNew(spin1, 59),
                        returnIDNew(spin2, 60),
                        returnIDNew(spin3, 61),
                        returnIDNew(spin4, 62),
                        returnIDNew(spin5, 63),
                        returnIDNew(spin6, 64),
                        subcampID,
                        locationGPS!!.getLatitude(),
                        locationGPS!!.getLongitude()
                    )
                } else {
                    // Update path: the argument list leaves out the new id, village, user and
                    // sub-camp id that the insert passes, and puts the converted date after the
                    // entry date.
                    dataProvider!!.updateAttendance(
                        tblData.get(pos).get("UniqueChildRCode"),
                        validate!!.returnintValue(ethindi1.text.toString()),
                        validate!!.returnintValue(ethindi2.text.toString()),
                        validate!!.returnintValue(ethindi3.text.toString()),
                        validate!!.returnintValue(ethindi4.text.toString()),
                        validate!!.returnintValue(etmath1.text.toString()),
                        validate!!.returnintValue(etmath2.text.toString()),
                        validate!!.returnintValue(etmath3.text.toString()),
                        validate!!.returnintValue(etmath4.text.toString()),
                        spin_attendance.selectedItemPosition,
                        attention,
                        validate!!.getdate(),
                        validate!!.dayndateConverterWithTime(attdate),
                        fctb,
                        fcname,
                        tbCode,
                        weekID,
                        sessionID,
                        microSkillH1,
                        microSkillH2,
                        microSkillM1,
                        microSkillM2,
                        validate!!.returnintValue(Het1.text.toString()),
                        validate!!.returnintValue(Het2.text.toString()),
                        validate!!.returnintValue(Het3.text.toString()),
                        validate!!.returnintValue(Het4.text.toString()),
                        validate!!.returnintValue(et1.text.toString()),
                        validate!!.returnintValue(et2.text.toString()),
                        validate!!.returnintValue(et3.text.toString()),
                        validate!!.returnintValue(et4.text.toString()),
                        returnIDNew(spin1, 59),
                        returnIDNew(spin2, 60),
                        returnIDNew(spin3, 61),
                        returnIDNew(spin4, 62),
                        returnIDNew(spin5, 63),
                        returnIDNew(spin6, 64),
                        locationGPS!!.getLatitude(),
                        locationGPS!!.getLongitude()
                    )
                }
                // The row's status text changes at once, using the same labels getView uses for 1
                // and 2, before the activity reloads its data.
                if (spin_attendance.selectedItemPosition == 1) {
                    tvstatus.setText("उपस्थित")
                } else if (spin_attendance.selectedItemPosition == 2) {
                    tvstatus.setText("अनुपस्थित")
                }
                (context as DailyAttendance).showData(validate!!.dayndateConverterWithTime(attdate)!!)
                // After showData receives the converted date, the popup stays open behind the
                // confirmation; the confirmation's OK closes both.
                CustomAlertSave(
                    context.resources.getString(R.string.savesuccessfullynew),
                    dialog,
                    validate!!.dayndateConverterWithTime(attdate)
                )
            }
        }


        // Clears the fourth Hindi score as soon as its int value exceeds hindiMaxscore4 and shows
        // the range message. Example: with a maximum of 5, typing 7 shows the 0-5 message and
        // empties the field.
        ethindi4.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                if (validate!!.returnintValue(ethindi4.text.toString()) > hindiMaxscore4) {
                    var sMsg = "कृपया 0-" + hindiMaxscore4 + " के बीच की संख्या दर्ज करें"
                    validate!!.CustomAlertSaveIntent(context as Activity, sMsg)
                    ethindi4.setText("")
                }
            }

        })
        // Drives the math cascade from the first score. Below mathheading2active it opens the
        // second field and closes the third; at or above mathheading3active it opens the third and
        // closes the second; empty text or a value in between closes both. Example with thresholds
        // 4 and 6: 3 opens field 2, 7 opens field 3, and 5 opens neither.
        etmath1.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // The first branch is tested first, so when mathheading3active is not above
                // mathheading2active a low score opens only the second field. Example with
                // thresholds 5 and 3: a value of 4 opens field 2 even though it reaches 3.
                if (s.toString() != "" && validate!!.returnintValue(s.toString()) < mathheading2active) {
                    etmath2.setEnabled(true)
                    // The sheet drawable marks an open field and sheetnew a closed one. Each
                    // branch sets both, so the look follows the enabled state.
                    etmath2.setBackground(context.resources.getDrawable(R.drawable.sheet))
                    etmath3.setEnabled(false)
                    etmath3.setText("")
                    etmath3.setBackground(context.resources.getDrawable(R.drawable.sheetnew))
                }else if (s.toString() != "" && validate!!.returnintValue(s.toString()) >= mathheading3active) {
                    etmath3.setEnabled(true)
                    etmath3.setBackground(context.resources.getDrawable(R.drawable.sheet))
                    etmath2.setEnabled(false)
                    etmath2.setText("")
                    etmath2.setBackground(context.resources.getDrawable(R.drawable.sheetnew))
                } else {
                    // Closing also clears the text. That clear runs the etmath2 and etmath3
                    // watchers, which hide both math tick rows, untick their boxes and close the
                    // fourth field.
                    etmath2.setEnabled(false)
                    etmath3.setEnabled(false)
                    etmath2.setText("")
                    etmath3.setText("")
                    etmath2.setBackground(context.resources.getDrawable(R.drawable.sheetnew))
                    etmath3.setBackground(context.resources.getDrawable(R.drawable.sheetnew))
                }
            }

            override fun afterTextChanged(s: Editable) {
                // A first score above mathMaxscore is cleared with a message, and both dependent
                // fields are closed here as well.
                if (validate!!.returnintValue(etmath1.text.toString()) > mathMaxscore) {
                    var sMsg = "कृपया 0-" + mathMaxscore + " के बीच की संख्या दर्ज करें"
                    validate!!.CustomAlertSaveIntent(context as Activity, sMsg)
                    etmath1.setText("")
                    etmath2.setEnabled(false)
                    etmath3.setEnabled(false)
                    etmath2.setText("")
                    etmath3.setText("")
                    etmath2.setBackground(context.resources.getDrawable(R.drawable.sheetnew))
                    etmath3.setBackground(context.resources.getDrawable(R.drawable.sheetnew))
                }
            }

        })
        // The fourth math score is bounded by mathMaxscore4 in the same way, and it opens nothing
        // further.
        etmath4.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable) {
                if (validate!!.returnintValue(etmath4.text.toString()) > mathMaxscore4) {
                    var sMsg = "कृपया 0-" + mathMaxscore4 + " के बीच की संख्या दर्ज करें"
                    validate!!.CustomAlertSaveIntent(context as Activity, sMsg)
                    etmath4.setText("")

                }
            }

        })
        // Hindi cascade from the first score, with the same rules as etmath1: below
        // hindiheading2active opens field 2, at or above hindiheading3active opens field 3, and
        // anything else closes both.
        ethindi1.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (s.toString() != "" && validate!!.returnintValue(s.toString()) < hindiheading2active) {
                    ethindi2.setEnabled(true)
                    ethindi2.setBackground((context as DailyAttendance).resources.getDrawable(R.drawable.sheet))
                    ethindi3.setEnabled(false)
                    ethindi3.setText("")
                    ethindi3.setBackground((context as DailyAttendance).resources.getDrawable(R.drawable.sheetnew))
                } else if (s.toString() != "" && validate!!.returnintValue(s.toString()) >= hindiheading3active) {
                    ethindi3.setEnabled(true)
                    ethindi3.setBackground((context as DailyAttendance).resources.getDrawable(R.drawable.sheet))
                    ethindi2.setEnabled(false)
                    ethindi2.setText("")
                    ethindi2.setBackground((context as DailyAttendance).resources.getDrawable(R.drawable.sheetnew))
                } else {
                    ethindi2.setEnabled(false)
                    ethindi3.setEnabled(false)
                    ethindi2.setText("")
                    ethindi3.setText("")
                    ethindi2.setBackground((context as DailyAttendance).resources.getDrawable(R.drawable.sheetnew))
                    ethindi3.setBackground((context as DailyAttendance).resources.getDrawable(R.drawable.sheetnew))
                }
            }

            override fun afterTextChanged(s: Editable) {
                // The first Hindi score is capped at hindiMaxscore, and clearing it also closes
                // fields 2 and 3.
                if (validate!!.returnintValue(ethindi1.text.toString()) > hindiMaxscore) {
                    var sMsg = "कृपया 0-" + hindiMaxscore + " के बीच की संख्या दर्ज करें"
                    validate!!.CustomAlertSaveIntent(context as Activity, sMsg)
                    ethindi1.setText("")
                    ethindi2.setEnabled(false)
                    ethindi3.setEnabled(false)
                    ethindi2.setText("")
                    ethindi3.setText("")
                    ethindi2.setBackground((context as DailyAttendance).resources.getDrawable(R.drawable.sheetnew))
                    ethindi3.setBackground((context as DailyAttendance).resources.getDrawable(R.drawable.sheetnew))
                }
            }

        })
        // The second Hindi score is capped at hindiMaxscore1 and opens nothing further.
        ethindi2.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable) {
                if (validate!!.returnintValue(ethindi2.text.toString()) > hindiMaxscore1) {
                    var sMsg = "कृपया 0-" + hindiMaxscore1 + " के बीच की संख्या दर्ज करें"
                    validate!!.CustomAlertSaveIntent(context as Activity, sMsg)
                    ethindi2.setText("")

                }
            }

        })
        // The third Hindi score opens the fourth once its int value reaches hindiheading4active.
        // Empty text or a lower value closes and clears the fourth. Example with threshold 3: 3
        // opens field 4 and 2 closes it.
        ethindi3.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                val a = s.toString()
                val b = a.length
                if (b === 0) {
                    ethindi4.setEnabled(false)
                    ethindi4.setBackground((context as DailyAttendance).resources.getDrawable(R.drawable.sheetnew))
                    ethindi4.setText("")
                } else {
                    if (validate!!.returnintValue(a) >= hindiheading4active) {
                        ethindi4.setEnabled(true)
                        ethindi4.setBackground((context as DailyAttendance).resources.getDrawable(R.drawable.sheet))
                    } else {
                        ethindi4.setEnabled(false)
                        ethindi4.setBackground((context as DailyAttendance).resources.getDrawable(R.drawable.sheetnew))
                        ethindi4.setText("")
                    }
                }
            }

            override fun afterTextChanged(s: Editable) {
                // Capped at hindiMaxscore2. Clearing the text also closes the fourth field through
                // onTextChanged above.
                if (validate!!.returnintValue(ethindi3.text.toString()) > hindiMaxscore2) {
                    var sMsg = "कृपया 0-" + hindiMaxscore2 + " के बीच की संख्या दर्ज करें"
                    validate!!.CustomAlertSaveIntent(context as Activity, sMsg)
                    ethindi3.setText("")

                }
            }

        })
        // The second math score controls the first math tick row. Non-empty and at most
        // mathMaxscore1 shows the row; empty or higher hides it and unticks the box, whose
        // listener then hides llmicroskills1 and clears et1 and et2. Example with mathMaxscore1 3:
        // 2 shows the row and 4 hides it.
        etmath2.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                val a = s.toString()
                val b = a.length
                if (b === 0) {
                    tblchkbox1.setVisibility(View.GONE)
                    checkmicroskills1.setChecked(false)
                } else {
                    if (validate!!.returnintValue(a) <= mathMaxscore1) {
                        tblchkbox1.setVisibility(View.VISIBLE)
                    } else {
                        tblchkbox1.setVisibility(View.GONE)
                        checkmicroskills1.setChecked(false)

                    }
                }
            }

            override fun afterTextChanged(s: Editable) {
            }

        })
        // The third math score drives two things independently: the fourth field opens at or above
        // mathheading4active, and the second tick row shows at or below mathMaxscore2. Example
        // with threshold 4 and maximum 5: 4 does both, 6 opens only the fourth field, and 2 shows
        // only the tick row.
        etmath3.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                val a = s.toString()
                val b = a.length
                // Empty text resets both at once, and unticking runs the second math block's
                // clean-up.
                if (b === 0) {
                    etmath4.setEnabled(false)
                    etmath4.setBackground((context as DailyAttendance).resources.getDrawable(R.drawable.sheetnew))
                    etmath4.setText("")
                    tblchkbox2.setVisibility(View.GONE)
                    checkmicroskills2.setChecked(false)
                } else {
                    if (validate!!.returnintValue(a) >= mathheading4active) {
                        etmath4.setEnabled(true)
                        etmath4.setBackground((context as DailyAttendance).resources.getDrawable(R.drawable.sheet))
                    } else {
                        etmath4.setEnabled(false)
                        etmath4.setBackground((context as DailyAttendance).resources.getDrawable(R.drawable.sheetnew))
                        etmath4.setText("")
                    }

                    if (validate!!.returnintValue(a) <= mathMaxscore2){
                        tblchkbox2.setVisibility(View.VISIBLE)
                    } else {
                        tblchkbox2.setVisibility(View.GONE)
                        checkmicroskills2.setChecked(false)
                    }
                }
            }

            override fun afterTextChanged(s: Editable) {}

        })


        // The status choice gates all inputs. Any position other than 1, Select included, disables
        // every score field, resets the awareness answers to Select and clears the first scores.
        // Their watchers then clear the dependent fields.
        spin_attendance.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                // Position 1 is उपस्थित. The first fields and the other inputs are enabled, and
                // fields 2 to 4 are left to the cascade watchers, which run again on the current text.
                if (position == 1) {
                    // Only the first fields, the attention ticks and the awareness spinners are
                    // enabled directly. Dependent fields stay closed until the re-applied text
                    // below runs their watchers.
                    check1.setEnabled(true)
                    check2.setEnabled(true)
                    ethindi1.setEnabled(true)
                    etmath1.setEnabled(true)
                    spin1.isEnabled = true
                    spin2.isEnabled = true
                    spin3.isEnabled = true
                    spin4.isEnabled = true
                    spin5.isEnabled = true
                    spin6.isEnabled = true
                    check1.setBackground((context as DailyAttendance).resources.getDrawable(R.drawable.editext))
                    check2.setBackground((context as DailyAttendance).resources.getDrawable(R.drawable.editext))
                    ethindi1.setBackground((context as DailyAttendance).resources.getDrawable(R.drawable.sheet))
                    etmath1.setBackground((context as DailyAttendance).resources.getDrawable(R.drawable.sheet))
                    spin1.setBackground((context as DailyAttendance).resources.getDrawable(R.drawable.spinner_bg))
                    spin2.setBackground((context as DailyAttendance).resources.getDrawable(R.drawable.spinner_bg))
                    spin3.setBackground((context as DailyAttendance).resources.getDrawable(R.drawable.spinner_bg))
                    spin4.setBackground((context as DailyAttendance).resources.getDrawable(R.drawable.spinner_bg))
                    spin5.setBackground((context as DailyAttendance).resources.getDrawable(R.drawable.spinner_bg))
                    spin6.setBackground((context as DailyAttendance).resources.getDrawable(R.drawable.spinner_bg))
                    ethindi2.setBackground((context as DailyAttendance).resources.getDrawable(R.drawable.sheetnew))
                    ethindi3.setBackground((context as DailyAttendance).resources.getDrawable(R.drawable.sheetnew))
                    ethindi4.setBackground((context as DailyAttendance).resources.getDrawable(R.drawable.sheetnew))
                    etmath2.setBackground((context as DailyAttendance).resources.getDrawable(R.drawable.sheetnew))
                    etmath3.setBackground((context as DailyAttendance).resources.getDrawable(R.drawable.sheetnew))
                    etmath4.setBackground((context as DailyAttendance).resources.getDrawable(R.drawable.sheetnew))
                    ethindi1.setText(ethindi1.text.toString())
                    ethindi3.setText(ethindi3.text.toString())
                    etmath1.setText(etmath1.text.toString())
                    etmath3.setText(etmath3.text.toString())
                } else {
                    check1.setEnabled(false)
                    check2.setEnabled(false)
                    ethindi1.setEnabled(false)
                    etmath1.setEnabled(false)
                    spin1.isEnabled = false
                    spin2.isEnabled = false
                    spin3.isEnabled = false
                    spin4.isEnabled = false
                    spin5.isEnabled = false
                    spin6.isEnabled = false
                    ethindi2.setEnabled(false)
                    ethindi3.setEnabled(false)
                    ethindi4.setEnabled(false)
                    etmath2.setEnabled(false)
                    etmath3.setEnabled(false)
                    etmath4.setEnabled(false)
                    // Clearing the first scores triggers the cascade, so fields 2 to 4, the math
                    // tick rows and their micro-skill scores are emptied without being cleared one
                    // by one here.
                    ethindi1.setText("")
                    etmath1.setText("")
                    // Selection 0 is the Select entry, so no awareness answer from an earlier
                    // status stays behind.
                    spin1.setSelection(0);
                    spin2.setSelection(0);
                    spin3.setSelection(0);
                    spin4.setSelection(0);
                    spin5.setSelection(0);
                    spin6.setSelection(0);
                    check1.setBackground((context as DailyAttendance).resources.getDrawable(R.drawable.editextnew))
                    check2.setBackground((context as DailyAttendance).resources.getDrawable(R.drawable.editextnew))
                    ethindi1.setBackground((context as DailyAttendance).resources.getDrawable(R.drawable.sheetnew))
                    etmath1.setBackground((context as DailyAttendance).resources.getDrawable(R.drawable.sheetnew))
                    spin1.setBackground((context as DailyAttendance).resources.getDrawable(R.drawable.spinner_bgnew))
                    spin2.setBackground((context as DailyAttendance).resources.getDrawable(R.drawable.spinner_bgnew))
                    spin3.setBackground((context as DailyAttendance).resources.getDrawable(R.drawable.spinner_bgnew))
                    spin4.setBackground((context as DailyAttendance).resources.getDrawable(R.drawable.spinner_bgnew))
                    spin5.setBackground((context as DailyAttendance).resources.getDrawable(R.drawable.spinner_bgnew))
                    spin6.setBackground((context as DailyAttendance).resources.getDrawable(R.drawable.spinner_bgnew))
                    ethindi2.setBackground((context as DailyAttendance).resources.getDrawable(R.drawable.sheetnew))
                    ethindi3.setBackground((context as DailyAttendance).resources.getDrawable(R.drawable.sheetnew))
                    ethindi4.setBackground((context as DailyAttendance).resources.getDrawable(R.drawable.sheetnew))
                    etmath2.setBackground((context as DailyAttendance).resources.getDrawable(R.drawable.sheetnew))
                    etmath3.setBackground((context as DailyAttendance).resources.getDrawable(R.drawable.sheetnew))
                    etmath4.setBackground((context as DailyAttendance).resources.getDrawable(R.drawable.sheetnew))
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>) {

            }
        }

        // Each micro-skill score is capped at 8 as it is typed: a larger int value is cleared with
        // the 0-8 message. et2 to et4 follow the same pattern.
        et1.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                if (validate!!.returnintValue(et1.text.toString()) > 8) {
                    var sMsg = "कृपया 0-8 के बीच की संख्या दर्ज करें"
                    validate!!.CustomAlertSaveIntent(context as Activity, sMsg)
                    et1.setText("")
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {


            }

        })
        et2.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                if (validate!!.returnintValue(et2.text.toString()) > 8) {
                    var sMsg = "कृपया 0-8 के बीच की संख्या दर्ज करें"
                    validate!!.CustomAlertSaveIntent(context as Activity, sMsg)
                    et2.setText("")
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {


            }

        })
        et3.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                if (validate!!.returnintValue(et3.text.toString()) > 8) {
                    var sMsg = "कृपया 0-8 के बीच की संख्या दर्ज करें"
                    validate!!.CustomAlertSaveIntent(context as Activity, sMsg)
                    et3.setText("")
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {


            }

        })
        et4.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                if (validate!!.returnintValue(et4.text.toString()) > 8) {
                    var sMsg = "कृपया 0-8 के बीच की संख्या दर्ज करें"
                    validate!!.CustomAlertSaveIntent(context as Activity, sMsg)
                    et4.setText("")
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {


            }

        })
        // The Hindi micro-skill scores Het1 to Het4 use the same cap of 8 as the math ones.
        Het1.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                if (validate!!.returnintValue(Het1.text.toString()) > 8) {
                    var sMsg = "कृपया 0-8 के बीच की संख्या दर्ज करें"
                    validate!!.CustomAlertSaveIntent(context as Activity, sMsg)
                    Het1.setText("")
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {


            }

        })
        Het2.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                if (validate!!.returnintValue(Het2.text.toString()) > 8) {
                    var sMsg = "कृपया 0-8 के बीच की संख्या दर्ज करें"
                    validate!!.CustomAlertSaveIntent(context as Activity, sMsg)
                    Het2.setText("")
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {


            }

        })
        Het3.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                if (validate!!.returnintValue(Het3.text.toString()) > 8) {
                    var sMsg = "कृपया 0-8 के बीच की संख्या दर्ज करें"
                    validate!!.CustomAlertSaveIntent(context as Activity, sMsg)
                    Het3.setText("")
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {


            }

        })
        Het4.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                if (validate!!.returnintValue(Het4.text.toString()) > 8) {
                    var sMsg = "कृपया 0-8 के बीच की संख्या दर्ज करें"
                    validate!!.CustomAlertSaveIntent(context as Activity, sMsg)
                    Het4.setText("")
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {


            }

        })


        // Position 0 is Select, and 1 and 2 are the two statuses. The saved Present value is this
        // position, and getView maps 1 and 2 back to the same labels.
        fillcombo(
            spin_attendance,
            arrayOf("Select", "उपस्थित", "अनुपस्थित")
        )
        // Each awareness spinner is bound to one flag. The same flag must be passed to returnIDNew
        // on save and to returnpositionNew on load, or answers map to other topics.
        fillAwareness(spin1, 59)
        fillAwareness(spin2, 60)
        fillAwareness(spin3, 61)
        fillAwareness(spin4, 62)
        fillAwareness(spin5, 63)
        fillAwareness(spin6, 64)
        // Looks up this child's record with the same filters getView uses, so the popup shows what
        // the row's status reflects. Loading happens after every watcher is registered, so each
        // setText below runs them and rebuilds which fields are open.
        val mQuery =
            "select * from tblChildAttendance where DeleteFlag=1 and VillageCode=" + sqlText(global!!.getsGlobalVillage()) + " and AttDate=" + sqlText(date) + " and CampID=" + sqlText(campID) + " and UniqueChildRCode=" + sqlText(tblData.get(
                pos
            ).get("UniqueChildRCode"))
        val listWT = ArrayList<HashMap<String, String>>()
        listWT.clear()
        listWT.addAll(dataProvider!!.getDynamicVal(mQuery));
        if (listWT.size > 0) {
            // Selects the stored Present value as a spinner position, which feeds the selection
            // listener set above.
            spin_attendance.setSelection(validate!!.returnintValue(listWT.get(0).get("Present")))
            // A null Attention value makes !! throw. contains matches both "1" and "2" inside
            // "1,2", ticking both boxes. Boxes are only ever ticked in this block, so a new dialog
            // otherwise starts from the layout's default state.
            val attention = listWT.get(0).get("Attention")!!
            if (attention.contains("1")) {
                check1.setChecked(true)
            }
            if (attention.contains("2")) {
                check2.setChecked(true)
            }

            // Order matters: each score that opens other fields is set before them. Setting
            // ethindi1 opens field 2 or 3 and clears the other, then the stored second and third
            // scores fill in. ethindi3 then opens the fourth before its stored value is set. In
            // reverse order, the later watcher would clear the stored value set earlier.
            ethindi1.setText(listWT.get(0).get("Hindi"))
            ethindi2.setText(listWT.get(0).get("Hindi1"))
            ethindi3.setText(listWT.get(0).get("Hindi2"))
            ethindi4.setText(listWT.get(0).get("Hindi4"))
            // Same order for math. etmath2 and etmath3 also show or hide their tick rows here,
            // before the micro-skill ticks below are restored.
            etmath1.setText(listWT.get(0).get("Math"))
            etmath2.setText(listWT.get(0).get("Math1"))
            etmath3.setText(listWT.get(0).get("Math2"))
            etmath4.setText(listWT.get(0).get("Math4"))
            // Ticks and their scores are restored after the math scores, because setting etmath2
            // or etmath3 can untick these boxes and clear et1 to et4 through the tick listeners.
            if(listWT.get(0).get("MicroSkillH1")=="1"){
                checkHmicroskills1.setChecked(true)
            }
            if(listWT.get(0).get("MicroSkillH2")=="1"){
                checkHmicroskills2.setChecked(true)
            }
            if(listWT.get(0).get("MicroSkillM1")=="1"){
                checkmicroskills1.setChecked(true)
            }
            if(listWT.get(0).get("MicroSkillM2")=="1"){
                checkmicroskills2.setChecked(true)
            }
            // The micro-skill scores load last among the text fields. Each goes through its 0-8
            // watcher, so a stored value above 8 is cleared with a message when the popup opens.
            Het1.setText(listWT.get(0).get("HindiQ1"))
            Het2.setText(listWT.get(0).get("HindiQ2"))
            Het3.setText(listWT.get(0).get("HindiQ3"))
            Het4.setText(listWT.get(0).get("HindiQ4"))
            et1.setText(listWT.get(0).get("MathQ1"))
            et2.setText(listWT.get(0).get("MathQ2"))
            et3.setText(listWT.get(0).get("MathQ3"))
            et4.setText(listWT.get(0).get("MathQ4"))
            // Stored awareness values are topic ids. returnpositionNew turns each one back into a
            // spinner position, giving 0 (Select) when the id is not found.
            spin1.setSelection(
                returnpositionNew(
                    59,
                    validate!!.returnintValue(listWT.get(0).get("Awareness1"))
                )
            )
            spin2.setSelection(
                returnpositionNew(
                    60,
                    validate!!.returnintValue(listWT.get(0).get("Awareness2"))
                )
            )
            spin3.setSelection(
                returnpositionNew(
                    61,
                    validate!!.returnintValue(listWT.get(0).get("Awareness3"))
                )
            )
            spin4.setSelection(
                returnpositionNew(
                    62,
                    validate!!.returnintValue(listWT.get(0).get("Awareness4"))
                )
            )
            spin5.setSelection(
                returnpositionNew(
                    63,
                    validate!!.returnintValue(listWT.get(0).get("Awareness5"))
                )
            )
            spin6.setSelection(
                returnpositionNew(
                    64,
                    validate!!.returnintValue(listWT.get(0).get("Awareness6"))
                )
            )
            // Both dates pass through ValidateNew and are compared as the resulting strings.
            // Hiding btn_submit and tvwt makes the popup read-only, leaving btn_close as the way
            // out.
            val todayDate = validate!!.getdateCurrent()
            val createdDate = validate!!.dayndateConverterWithTime(listWT.get(0).get("CreateDate"))
            // Records can only be edited once, and only on the day they were created
            if (todayDate == createdDate) {
                if (validate!!.returnintValue(listWT.get(0).get("Is_Edited")) == 1) {
                    btn_submit.setVisibility(View.GONE)
                    tvwt.setVisibility(View.GONE)
                }
            } else {
                btn_submit.setVisibility(View.GONE)
                tvwt.setVisibility(View.GONE)
            }


        }
        // Shown only after all listeners and stored values are in place.
        dialog.show()
    }

    /**
     * Submit of the attendance popup as DailyAttClickListener captures it: the Hindi and math
     * scores with their camp maximum and heading names, four micro-skill groups (the first two
     * Hindi, the last two math, each a tick and two scores) and the awareness questions. Checks
     * run in order and show only the first failure; then the child's record for the attendance
     * date is saved or updated, as the popup's own submit does.
     */
    fun HandleOpenPopupClick(
        spin_attendance: Spinner, llhindi: LinearLayout, ethindi1: EditText, hindiMaxscore: Int,
        hindiheading2active: Int, hindiheading3active: Int, hindiheading1name: String, ethindi2: EditText,
        hindiheading2name: String, ethindi3: EditText, hindiheading3name: String, ethindi4: EditText,
        hindiheading4name: String, llmath: LinearLayout, etmath1: EditText, mathMaxscore: Int,
        hindiheading4active: Int, mathheading1name: String, etmath2: EditText, mathheading2name: String,
        etmath3: EditText, mathheading3name: String, etmath4: EditText, mathheading4name: String,
        tblHchkbox1: TableRow, checkHmicroskills1: CheckBox, llHmicroskills1: LinearLayout, Het1: EditText,
        Het2: EditText, tblHchkbox2: TableRow, checkHmicroskills2: CheckBox, llHmicroskills2: LinearLayout,
        Het3: EditText, Het4: EditText, tblchkbox1: TableRow, checkmicroskills1: CheckBox,
        llmicroskills1: LinearLayout, tblmathet1: TableRow, et1: EditText, et2: EditText, tblchkbox2: TableRow,
        checkmicroskills2: CheckBox, llmicroskills2: LinearLayout, et3: EditText, et4: EditText,
        tblmathet4: TableRow, llawareness: LinearLayout, spin1: Spinner, spin2: Spinner, spin3: Spinner,
        spin4: Spinner, spin5: Spinner, spin6: Spinner, check1: CheckBox, check2: CheckBox,
        microMaxscore: Int, tvawareness: TextView, dialog: Dialog, view: View
    ) {
        // present means the status spinner is on position 1, and the score checks apply only then.
        val present = spin_attendance.selectedItemPosition == 1
        val hindi = arrayOf(ethindi1, ethindi2, ethindi3, ethindi4)
        val hindiNames = arrayOf(hindiheading1name, hindiheading2name, hindiheading3name, hindiheading4name)
        val math = arrayOf(etmath1, etmath2, etmath3, etmath4)
        val mathNames = arrayOf(mathheading1name, mathheading2name, mathheading3name, mathheading4name)
        // msg doubles as the stop flag: every later check runs only while it is empty, so the
        // first failure found is the one shown. Example: an empty second Hindi field plus an
        // unticked math row give only the Hindi message.
        var msg = ""
        if (spin_attendance.selectedItemPosition == 0) {
            msg = "कृपया उपस्थिति दर्ज करें"
        }
        // Each enabled Hindi field must be non-empty and within hindiMaxscore; fields the cascade
        // closed are skipped. Here the same hindiMaxscore bounds all four fields, and the first
        // field has no session condition.
        for (i in 0..3) {
            if (msg == "" && present && llhindi.visibility == View.VISIBLE && hindi[i].isEnabled) {
                if (hindi[i].text.toString().length == 0) {
                    msg = "कृपया " + hindiNames[i] + " दर्ज करें"
                } else if (validate!!.returnintValue(hindi[i].text.toString()) > hindiMaxscore) {
                    msg = "कृपया 0-" + hindiMaxscore + " के बीच की संख्या दर्ज करें"
                }
            }
        }
        // Math fields follow the same rule against mathMaxscore.
        for (i in 0..3) {
            if (msg == "" && present && llmath.visibility == View.VISIBLE && math[i].isEnabled) {
                if (math[i].text.toString().length == 0) {
                    msg = "कृपया " + mathNames[i] + " दर्ज करें"
                } else if (validate!!.returnintValue(math[i].text.toString()) > mathMaxscore) {
                    msg = "कृपया 0-" + mathMaxscore + " के बीच की संख्या दर्ज करें"
                }
            }
        }
        // Each shown micro-skill group needs its tick and then both shown scores within the limit.
        val groups = arrayOf(
            arrayOf<Any>(tblHchkbox1, checkHmicroskills1, llHmicroskills1, Het1, Het2, tblHchkbox1),
            arrayOf<Any>(tblHchkbox2, checkHmicroskills2, llHmicroskills2, Het3, Het4, tblHchkbox2),
            arrayOf<Any>(tblchkbox1, checkmicroskills1, llmicroskills1, et1, et2, tblmathet1),
            arrayOf<Any>(tblchkbox2, checkmicroskills2, llmicroskills2, et3, et4, tblmathet4)
        )
        // Each group holds the tick row, box, score block, first score, second score, and the row
        // that shows the first score. For the two Hindi groups the last entry is the tick row
        // itself, so their first score counts only while that row shows.
        for (group in groups) {
            val scores = listOf(group[3] as EditText, group[4] as EditText)
            // When the first-score row is hidden, only the second score is required and bounded.
            // Example with microMaxscore 8: first row hidden and second score 5 passes even if the
            // first is empty.
            val firstShown = (group[5] as TableRow).visibility == View.VISIBLE
            if (msg == "" && (group[0] as TableRow).visibility == View.VISIBLE && !(group[1] as CheckBox).isChecked) {
                msg = "कृपया माइक्रो स्किल्स का चयन करें"
            } else if (msg == "" && (group[2] as LinearLayout).visibility == View.VISIBLE) {
                if ((firstShown && scores[0].text.toString().length == 0) || scores[1].text.toString().length == 0) {
                    msg = "कृपया माइक्रो स्किल्स स्कोर दर्ज करें"
                } else if ((firstShown && validate!!.returnintValue(scores[0].text.toString()) > microMaxscore) || validate!!.returnintValue(scores[1].text.toString()) > microMaxscore) {
                    msg = "कृपया 0-" + microMaxscore + " के बीच की संख्या दर्ज करें"
                }
            }
        }
        // Awareness uses one shared message from resources rather than one per question.
        for (spin in arrayOf(spin1, spin2, spin3, spin4, spin5, spin6)) {
            if (msg == "" && llawareness.visibility == View.VISIBLE && spin.isEnabled && spin.selectedItemPosition == 0) {
                msg = context.resources.getString(R.string.ansallque)
            }
        }
        // Any message stops the submit here without saving.
        if (msg != "") {
            validate!!.CustomAlertSaveIntent(context as Activity, msg)
            return
        }
        // Same encoding as the popup's own submit: "1,2", "1", "2" or empty.
        var attention = ""
        if (check1.isChecked && check2.isChecked) {
            attention = "1,2"
        } else if (check1.isChecked) {
            attention = "1"
        } else if (check2.isChecked) {
            attention = "2"
        }
        val fcname = (context as DailyAttendance).getFcname()
        val attdate = (context as DailyAttendance).attdate
        val tbCode = (context as DailyAttendance).tBCode
        val sCampID = (context as DailyAttendance).campID
        val subcampID = (context as DailyAttendance).getsubcampID()
        val weekID = (context as DailyAttendance).weekID
        val sessionID = (context as DailyAttendance).sessionID
        val fctb = (context as DailyAttendance).isFCTB
        val microSkillH1 = if (checkHmicroskills1.isChecked && tblHchkbox1.visibility == View.VISIBLE) 1 else 0
        val microSkillH2 = if (checkHmicroskills2.isChecked && tblHchkbox2.visibility == View.VISIBLE) 1 else 0
        val microSkillM1 = if (checkmicroskills1.isChecked && tblchkbox1.visibility == View.VISIBLE) 1 else 0
        val microSkillM2 = if (checkmicroskills2.isChecked && tblchkbox2.visibility == View.VISIBLE) 1 else 0
        // The child comes from popupPos, so openattendancepopup must have run for this row before
        // this submit.
        val pos = popupPos
        // Counts live records for the child and converted date using bound arguments, and a
        // missing child code is bound as an empty string. longForQuery returns the single count as
        // a long, hence the comparison with 0L.
        val saved = DatabaseUtils.longForQuery(
            dataProvider!!.dbEDUCATEGIRLS,
            "Select Count(*) from tblChildAttendance where DeleteFlag=1 and UniqueChildRCode=? and AttDate=?",
            arrayOf(tblData.get(pos).get("UniqueChildRCode") ?: "", validate!!.dayndateConverterWithTime(attdate))
        )
        // Inserts when no record exists and updates otherwise, passing the same arguments in the
        // same order as the popup's own submit.
        if (saved == 0L) {
            dataProvider!!.saveAttendance(
                validate!!.random(), tblData.get(pos).get("UniqueChildRCode"), global!!.getsGlobalVillage(), fctb,
                fcname, tbCode, validate!!.dayndateConverterWithTime(attdate), weekID, sessionID,
                validate!!.returnintValue(ethindi1.text.toString()), validate!!.returnintValue(ethindi2.text.toString()),
                validate!!.returnintValue(ethindi3.text.toString()), validate!!.returnintValue(ethindi4.text.toString()),
                validate!!.returnintValue(etmath1.text.toString()), validate!!.returnintValue(etmath2.text.toString()),
                validate!!.returnintValue(etmath3.text.toString()), validate!!.returnintValue(etmath4.text.toString()),
                spin_attendance.selectedItemPosition, attention, validate!!.getdate(), global!!.getSglobalUser(),
                sCampID, microSkillH1, microSkillH2, microSkillM1, microSkillM2,
                validate!!.returnintValue(Het1.text.toString()), validate!!.returnintValue(Het2.text.toString()),
                validate!!.returnintValue(Het3.text.toString()), validate!!.returnintValue(Het4.text.toString()),
                validate!!.returnintValue(et1.text.toString()), validate!!.returnintValue(et2.text.toString()),
                validate!!.returnintValue(et3.text.toString()), validate!!.returnintValue(et4.text.toString()),
                returnIDNew(spin1, 59), returnIDNew(spin2, 60), returnIDNew(spin3, 61), returnIDNew(spin4, 62),
                returnIDNew(spin5, 63), returnIDNew(spin6, 64), subcampID,
                locationGPS!!.getLatitude(), locationGPS!!.getLongitude()
            )
        } else {
            dataProvider!!.updateAttendance(
                tblData.get(pos).get("UniqueChildRCode"),
                validate!!.returnintValue(ethindi1.text.toString()), validate!!.returnintValue(ethindi2.text.toString()),
                validate!!.returnintValue(ethindi3.text.toString()), validate!!.returnintValue(ethindi4.text.toString()),
                validate!!.returnintValue(etmath1.text.toString()), validate!!.returnintValue(etmath2.text.toString()),
                validate!!.returnintValue(etmath3.text.toString()), validate!!.returnintValue(etmath4.text.toString()),
                spin_attendance.selectedItemPosition, attention, validate!!.getdate(),
                validate!!.dayndateConverterWithTime(attdate), fctb, fcname, tbCode, weekID, sessionID,
                microSkillH1, microSkillH2, microSkillM1, microSkillM2,
                validate!!.returnintValue(Het1.text.toString()), validate!!.returnintValue(Het2.text.toString()),
                validate!!.returnintValue(Het3.text.toString()), validate!!.returnintValue(Het4.text.toString()),
                validate!!.returnintValue(et1.text.toString()), validate!!.returnintValue(et2.text.toString()),
                validate!!.returnintValue(et3.text.toString()), validate!!.returnintValue(et4.text.toString()),
                returnIDNew(spin1, 59), returnIDNew(spin2, 60), returnIDNew(spin3, 61), returnIDNew(spin4, 62),
                returnIDNew(spin5, 63), returnIDNew(spin6, 64),
                locationGPS!!.getLatitude(), locationGPS!!.getLongitude()
            )
        }
        (context as DailyAttendance).showData(validate!!.dayndateConverterWithTime(attdate))
        // This path updates no row status view directly; only showData runs before the
        // confirmation.
        CustomAlertSave(
            context.resources.getString(R.string.savesuccessfullynew),
            dialog,
            validate!!.dayndateConverterWithTime(attdate)
        )
    }

    /**
     * Shows a small confirmation dialog with msg, whose OK closes the confirmation and mainDialog
     * together. An outside touch closes only the confirmation and leaves mainDialog open.
     */
    fun CustomAlertSave(msg: String?, mainDialog: Dialog, s: String?) {
        val dialog = Dialog(context)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val li = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = li.inflate(R.layout.dialogoklayout, null, false)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setContentView(view)
        dialog.getWindow()!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val txt_alert_message = dialog.findViewById(R.id.txt_alert_message) as TextView
        txt_alert_message.setText(msg)
        val btn_ok = dialog.findViewById(R.id.btn_ok) as Button
        btn_ok.setOnClickListener {
            dialog.dismiss()
            mainDialog.dismiss()
        }
        dialog.show()
    }

    /**
     * Fills a spinner with "Select" at position 0, followed by each TopicDiscussName for the flag
     * from rows with Language=0. Example: three topics give four entries, so position 2 is the
     * second topic.
     */
    fun fillAwareness(combospinner: Spinner, flag: Int) {
        val sQuery = "select * from MSTtopicDiscuss Where Flag=" + flag + " and Language=0"
        val listTopic = dataProvider!!.getDynamicVal(sQuery)
        var size = listTopic.size
        if (listTopic != null) {
            size++
            val ss = arrayOfNulls<String>(size)
            // Index 0 is reserved for Select, so each topic i goes to index i + 1, which is why
            // the array is one longer than the list.
            ss[0] = "Select"
            for (i in 0 until listTopic.size) {
                ss[i + 1] = listTopic.get(i).get("TopicDiscussName")
            }
            // Uses customspinner as the item layout and overwrites the shared adapter field.
            adapter = ArrayAdapter<String>(context, R.layout.customspinner, ss)
            combospinner.adapter = adapter
        }
    }

    /**
     * Turns a spinner position into the stored topic id for flag. Position 0 gives 0, and position
     * n gives the id of entry n-1 in getMSTtopicDiscuss for the global language. Example: position
     * 3 returns the id at index 2. The index lines up with the spinner only while that list has
     * the same rows in the same order as fillAwareness loaded.
     */
    fun returnIDNew(spin: Spinner, flag: Int): Int {
        val listTopic = dataProvider!!.getMSTtopicDiscuss(global!!.getiGlobalLangID(), flag)
        var position = spin.selectedItemPosition
        // Position 0 is the "Select" entry
        if (position > 0) {
            position--
            try {
                // An index past the end of the list throws. The exception is printed and 0 is
                // returned, the same as no answer.
                return listTopic.get(position).getTopicDIscussID()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return 0
    }

    /**
     * Turns any value into a quoted SQL literal through its toString, so it's becomes 'it''s'. A
     * null value becomes the text null in quotes, which matches only a stored string equal to that
     * text, not SQL NULL.
     */
    private fun sqlText(value: Any?): String {
        return DatabaseUtils.sqlEscapeString(value.toString())
    }

    /**
     * Reverse of returnIDNew: finds the topic id in the list and returns its index plus one, the
     * spinner position after Select. If the id appears more than once the last match wins, and if
     * it is not found 0 selects Select. Example: an id at index 2 gives position 3.
     */
    fun returnpositionNew(flag: Int, id: Int): Int {
        val listTopic = dataProvider!!.getMSTtopicDiscuss(global!!.getiGlobalLangID(), flag)
        var position = 0
        for (i in 0 until listTopic.size) {
            if (id == listTopic.get(i).getTopicDIscussID()) {
                position = i + 1
            }
        }
        return position
    }

}
