/*
 * Captures a new child registration or edits a stored one, then saves it through DataProvider.
 * onCreate binds the views and fills the spinners, either from fixed arrays or from lookup tables.
 * It then attaches listeners that show, hide or clear dependent rows and keep the chosen codes in
 * fields. showData runs last: if global.uniqueChildRAGPCode names a stored row, it fills the form
 * from it; otherwise it only shows the camp names passed in the intent extras. Save runs
 * validation, which stops at the first failing rule, and then saveData inserts or updates. Spinner
 * positions become stored codes by re-running the query that filled the spinner and reading row
 * position minus one, so fill and lookup queries must return rows in the same order.
 */
package com.zenmevia.educategirl

import android.app.Activity
import android.app.Dialog
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.DatePicker
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TableRow
import android.widget.TextView
import com.zenmevia.dataprovider.DataProvider
import com.zenmevia.location.LocationGPS
import com.zenmevia.`object`.MSTtopicDiscuss
import com.zenmevia.`object`.mst5Village
import com.zenmevia.utility.ValidateNew
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.AdapterView
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import java.util.HashMap
import java.text.SimpleDateFormat
import android.content.res.Configuration
import java.text.ParseException

/**
 * Back navigation does nothing, so the screen is left only through the close button or the OK
 * button of the save dialog. Both finish this activity and start AddChildRegistrationAGP.
 */
class ChildRegistrationAGP : Activity() {
    private lateinit var validateNew: ValidateNew
    private lateinit var global: Global
    private lateinit var dataProvider: DataProvider
    /**
     * Every fill method reassigns this shared field, so it only ever holds the most recently built
     * adapter; each spinner keeps its own adapter reference.
     */
    var adapter: ArrayAdapter<String>? = null
    /**
     * The three dialog and DatePicker pairs are rebuilt every time their picker method runs;
     * nothing from an earlier opening is reused.
     */
    private lateinit var datepic: Dialog
    private lateinit var datetext: DatePicker
    private lateinit var datepic1: Dialog
    private lateinit var datetext1: DatePicker
    var datepic2: Dialog? = null
    private lateinit var datetext2: DatePicker

    var btn_close: Button? = null

    private lateinit var  btn_save :Button
    /**
     * showData sets this to 1 when a stored record is loaded. The registration type listener reads
     * it once to keep sClass, then sets it back to 0, so every later type change resets the class
     * selection.
     */
    var isEdit: Int = 0

    /**
     * Filled from the intent extras and shown only when no stored record matches the current
     * unique code.
     */
    private var campName=""
    private var subcampName=""
    private lateinit var etappID: EditText

    private lateinit var tv_registrationdate: TextView
    private lateinit var tv_enrolldate: TextView
    private lateinit var locationGPS: LocationGPS
    /**
     * Number of subject spinners with a non-Select choice; validation recomputes it on every save
     * attempt.
     */
    var iSubject: Int = 0
    /**
     * TopicDIscussID of the selected class row, or 0 when the class spinner is on Select; passed
     * to both insert and update.
     */
    var iClass: Int = 0
    /**
     * Class spinner position that the registration type listener reapplies after it refills the
     * class spinner; showData computes it from the stored class.
     */
    var sClass: Int = 0
    /**
     * Holds the list last loaded by fillSpinner; the position lookups load their own copies
     * instead of reading this one.
     */
    var discuss: ArrayList<MSTtopicDiscuss>? = ArrayList<MSTtopicDiscuss>()



    private lateinit var txtvillagename: TextView
    private lateinit var et_hhno: EditText
    private lateinit var spin_campenrolled: Spinner
    private lateinit var  tv_subcamp: TextView
    private lateinit var spin_kishorivlg: Spinner
    /**
     * Overwritten by returnVillage each time it runs, which happens once from onCreate and again
     * from showData for an existing record.
     */
    var village = ArrayList<mst5Village>()
    private lateinit var tv_camp: TextView
    private lateinit var et_childname: EditText
    private lateinit var et_fathername: EditText
    private lateinit var et_mothername: EditText
    private lateinit var tvdob: TextView
    private lateinit var spin_dobavailability: Spinner
    private lateinit var spin_gender: Spinner
    private lateinit var spin_category: Spinner
    private lateinit var  spin_class: Spinner
    private lateinit var  spin_regtype: Spinner
    private lateinit var spin_subject1: Spinner
    private lateinit var spin_subject2: Spinner
    private lateinit var spin_subject3: Spinner
    private lateinit var spin_subject4: Spinner
    private lateinit var spin_subject5: Spinner
    private lateinit var spin_subject6: Spinner
    private lateinit var spin_subject7: Spinner

    private lateinit var tvwt :TextView
    private lateinit var spin_havesmartph: Spinner
    private lateinit var spin_havewhatsapp: Spinner
    private lateinit var llsubjects: LinearLayout
    private lateinit var et_mauhalla: EditText
    private lateinit var spin_examtype: Spinner
    private lateinit var et_mobileno: EditText
    private lateinit var etschoolname: EditText
    private lateinit var tbltvdob: TableRow
    private lateinit var tblschoolname: TableRow
    private lateinit var tblothervlg: TableRow
    private lateinit var tblsmartphone: TableRow
    private lateinit var et_othervlg: EditText
    private lateinit var etdob: EditText
    private lateinit var tbletdob: TableRow
    /**
     * LookupCode of each subject slot's current choice, 0 for Select. The subject listeners use
     * these only for their duplicate check; saveData reads the spinners again.
     */
    var sub1code: Int = 0
    var sub2code: Int = 0
    var sub3code: Int = 0
    var sub4code: Int = 0
    var sub5code: Int = 0
    var sub6code: Int = 0
    var sub7code: Int = 0
    /**
     * Read from the extras and passed only to the insert, never to the update.
     */
    var SubCampID: Int = 0
    /**
     * 1 when the exam type spinner is at position 3, otherwise 0; at 1, the subject minimum in
     * validation drops from three to one.
     */
    var newFlag: Int = 0
    /**
     * TopicDIscussID of the chosen registration type. It decides whether the subject block and
     * school row are shown and which class rows classListQuery returns.
     */
    var regType: Int = 0
    private lateinit var tVTitleBarName: TextView

    companion object {


        // Whole years between the two dates, one less if the anniversary has not yet been reached
        fun getDiffYears(first: Date, last: Date): Int {
            val firstCal = getCalendar(first)
            val lastCal = getCalendar(last)
            // Worked example: first 15-08-2010 and last 10-03-2024 give 2024 − 2010 = 14. Calendar
            // months are zero-based, so August is 7 and March is 2; 7 > 2, so the result drops to
            // 13.
            var diff = lastCal.get(Calendar.YEAR) - firstCal.get(Calendar.YEAR)
            GregorianCalendar()
            // The year difference is reduced when the later date's month comes before the first
            // date's month, or when the months are equal and its day comes earlier.
            if (firstCal.get(Calendar.MONTH) > lastCal.get(Calendar.MONTH) || firstCal.get(Calendar.MONTH) == lastCal.get(Calendar.MONTH) && firstCal.get(Calendar.DATE) > lastCal.get(Calendar.DATE)) {

                diff--
            }
            return diff
        }

        /**
         * Wraps the Date in a Calendar built with Locale.US, so getDiffYears reads year, month and
         * day fields independent of the device language.
         */
        fun getCalendar(date: Date): Calendar {
            val cal = Calendar.getInstance(Locale.US)
            cal.time = date
            return cal
        }

    
    }
    /**
     * Steps run in a fixed order. The custom title is requested before setContentView and set
     * after it. Spinners are filled before their listeners are attached. showData runs last, so
     * every listener is already in place for the positions it sets.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A window feature request must come before setContentView, or the framework rejects it.
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE)
        setContentView(R.layout.childregistrationagp)
        window.setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title)
        dataProvider=DataProvider(this)
        validateNew= ValidateNew(this)
        global = application as Global
        locationGPS= LocationGPS(this)
        // The last known location is requested here so that latitude and longitude can be read
        // from locationGPS when saveData runs.
        locationGPS!!.getLastLocation()
        tVTitleBarName = findViewById<View>(R.id.tVTitleBarName) as TextView
        tVTitleBarName.visibility = View.VISIBLE
        tVTitleBarName.text = resources.getString(R.string.childregistration)

        txtvillagename=findViewById(R.id.txtvillagename)

        btn_save =findViewById(R.id.btn_save)
        btn_close =findViewById(R.id.btn_close)
        // saveData runs only when validation returns 0; any other result means an alert is already
        // on screen.
        btn_save!!.setOnClickListener {
            if(validation()==0)
            {
                saveData()
            }
        }
        btn_close!!.setOnClickListener {
            // Closing discards unsaved input: the activity finishes and the list screen is started
            // fresh.
            val intent = Intent(this, AddChildRegistrationAGP::class.java)
            finish()
            startActivity(intent)
        }
        tv_registrationdate=findViewById(R.id.tv_registrationdate)
        tv_camp=findViewById(R.id.tv_camp)
        tv_subcamp=findViewById(R.id.tv_subcamp)
        tvdob=findViewById(R.id.tvdob)
        tv_enrolldate=findViewById(R.id.tv_enrolldate)
        tvwt=findViewById(R.id.tvwt)
        llsubjects=findViewById(R.id.llsubjects)
        tvdob!!.setOnClickListener {
            datapick1()
        }
        tv_enrolldate!!.setOnClickListener {
            datapick2()
        }
         et_childname=findViewById(R.id.et_childname)
         et_fathername=findViewById(R.id.et_fathername)
         et_mothername=findViewById(R.id.et_mothername)
         et_othervlg=findViewById(R.id.et_othervlg)
         et_mobileno=findViewById(R.id.et_mobileno)
         et_mauhalla=findViewById(R.id.et_mauhalla)
         et_hhno=findViewById(R.id.et_hhno)
         etdob=findViewById(R.id.etdob)
        etappID=findViewById(R.id.etappID)
         etschoolname=findViewById(R.id.etschoolname)
         spin_kishorivlg=findViewById(R.id.spin_kishorivlg)
         spin_havewhatsapp=findViewById(R.id.spin_havewhatsapp)
         spin_havesmartph=findViewById(R.id.spin_havesmartph)
         spin_gender=findViewById(R.id.spin_gender)
         spin_dobavailability=findViewById(R.id.spin_dobavailability)
         spin_campenrolled=findViewById(R.id.spin_campenrolled)
         spin_examtype=findViewById(R.id.spin_examtype)
         spin_category=findViewById(R.id.spin_category)
         spin_regtype=findViewById(R.id.spin_regtype)
         spin_class=findViewById(R.id.spin_class)
         spin_subject1=findViewById(R.id.spin_subject1)
         spin_subject2=findViewById(R.id.spin_subject2)
         spin_subject3=findViewById(R.id.spin_subject3)
         spin_subject4=findViewById(R.id.spin_subject4)
         spin_subject5=findViewById(R.id.spin_subject5)
         spin_subject6=findViewById(R.id.spin_subject6)
         spin_subject7=findViewById(R.id.spin_subject7)
        tblothervlg=findViewById(R.id.tblothervlg)
        tblsmartphone=findViewById(R.id.tblsmartphone)
        tbltvdob=findViewById(R.id.tbltvdob)
        tbletdob=findViewById(R.id.tbletdob)
        tblschoolname =findViewById(R.id.tblschoolname)
        // This local val shadows the village field. It holds the display name for the global
        // village code, and returnVillage also refreshes the field's list.
        var village=returnVillage(global!!.getsGlobalVillage())
        txtvillagename!!.setText(village)
        // A new record starts with today's date as getdateCurrent formats it. showData overwrites
        // it when a stored record exists.
        tv_registrationdate!!.setText(validateNew!!.getdateCurrent())
        tv_registrationdate!!.setOnClickListener {
            datapick()
        }

        // A null bundle keeps the defaults, and getInt returns 0 for a missing SubCampID key.
        val extras = intent.extras
        // Without extras, campName and subcampName stay "" and SubCampID stays 0. getString
        // returns null for a missing key, which is then replaced by "".
        if (extras != null) {
            campName = extras.getString("CampName") ?: ""
            subcampName = extras.getString("SubCampName") ?: ""
            SubCampID=extras.getInt("SubCampID")

        }
        // Four spinners share the three-entry list from fillHaveWhatsapp, so their stored values
        // are positions 0 to 2. Category and exam type come from lookup flags 39 and 74, and
        // registration type from flag 65 in language 1.
        fillspinnerVillage(spin_kishorivlg)
        fillHaveWhatsapp(spin_havewhatsapp)
        fillHaveWhatsapp(spin_havesmartph)
        fillHaveWhatsapp(spin_dobavailability)
        fillHaveWhatsapp(spin_campenrolled)
        fillGender(spin_gender)
        fillSpinner(spin_category,39)
        fillSpinner(spin_examtype,74)
        fillSpin(spin_regtype,65,0)
        fillSubjects(spin_subject1)
        fillSubjects(spin_subject2)
        fillSubjects(spin_subject3)
        fillSubjects(spin_subject4)
        fillSubjects(spin_subject5)
        fillSubjects(spin_subject6)
        fillSubjects(spin_subject7)

        // Gender is preset to position 2 and locked. showData may still move it to the stored
        // position, but the user cannot change it.
        spin_gender?.setSelection(2)
        spin_gender?.isEnabled=false

        spin_kishorivlg?.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener{
             override fun onNothingSelected(parent: AdapterView<*>?) {

             }
             // Position 2 is the last fixed entry; only it shows the other-village row. Any other
             // choice hides the row and clears its text, so stale text is never saved.
             override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                 if (position==2){
                         tblothervlg!!.setVisibility(View.VISIBLE)
                 }else{
                     tblothervlg!!.setVisibility(View.GONE)
                     et_othervlg!!.setText("")
                 }
             }

         })
        spin_havewhatsapp?.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener{
            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
            // Position 2 shows the smartphone row. Any other choice hides it and resets the
            // smartphone spinner to Select, so validation's visible-row check and the saved value
            // stay consistent.
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                if (position==2){
                    tblsmartphone!!.setVisibility(View.VISIBLE)
                }else{
                    tblsmartphone!!.setVisibility(View.GONE)
                    spin_havesmartph!!.setSelection(0)
                }
            }

        })

        et_mobileno?.setOnFocusChangeListener(object  : View.OnFocusChangeListener {
            override fun onFocusChange(view: View, b: Boolean) {
                // Runs when the mobile field loses focus. It warns only for 1 to 9 characters; an
                // empty field passes here and is rejected later by validation.
                if (!b) {
                    if(et_mobileno!!.text.toString().length > 0) {
                        if (et_mobileno!!.text.toString().length < 10) {
                            validateNew!!.CustomAlertSaveIntent(this@ChildRegistrationAGP,
                                getString(R.string.entervalidmobile))
                        }

                    }
                }
            }
        })


        spin_dobavailability?.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, i: Int, l: Long) {
                // Position 1 shows the date-of-birth picker row and clears the typed age. Position
                // 2 shows the typed-age row and clears the picked date. Select hides both and
                // clears both, so at most one of the two values reaches saveData.
                if (i > 0) {
                    if (i ==1) {
                        tbltvdob!!.setVisibility(View.VISIBLE)
                        tbletdob!!.setVisibility(View.GONE)
                        etdob!!.setText("")
                    } else {
                        tbltvdob!!.setVisibility(View.GONE)
                        tvdob!!.setText("")
                        tbletdob!!.setVisibility(View.VISIBLE)
                    }
                } else {
                    tbltvdob!!.setVisibility(View.GONE)
                    tvdob!!.setText("")
                    tbletdob!!.setVisibility(View.GONE)
                    etdob!!.setText("")
                }
            }

            override fun onNothingSelected(adapterView: AdapterView<*>?) {}
        })

        spin_regtype?.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, i: Int, l: Long) {
                // At position 0 regType keeps whatever value it had before, so the branches below
                // act on the previous type.
                if (i  > 0) {
                    regType = returnclassid(i,65)
                }

                // On a fresh form, or after the first edit-mode call, the class selection goes
                // back to Select whenever the type changes.
                if (isEdit==0){
                    sClass = 0
                }
                // For type 320 the subjects are shown, the school row is hidden and cleared, and
                // the class spinner is refilled with only the row whose TopicDIscussID is 326.
                // This matches classListQuery for that type.
                if (regType== 320) {
                    llsubjects!!.visibility=View.VISIBLE
                    tblschoolname!!.setVisibility(View.GONE)
                    etschoolname!!.setText("")
                    fillSpin(spin_class,66,1)
                    spin_class!!.setSelection(sClass)

                } else if (regType == 321) {
                    llsubjects!!.visibility=View.GONE
                    spin_subject1!!.setSelection(0)
                    spin_subject2!!.setSelection(0)
                    spin_subject3!!.setSelection(0)
                    spin_subject4!!.setSelection(0)
                    spin_subject5!!.setSelection(0)
                    spin_subject6!!.setSelection(0)
                    spin_subject7!!.setSelection(0)
                    tblschoolname!!.setVisibility(View.VISIBLE)
                    fillSpin(spin_class,66,2)
                    spin_class!!.setSelection(sClass)
                }
                else {
                    llsubjects!!.visibility=View.GONE
                    spin_subject1!!.setSelection(0)
                    spin_subject2!!.setSelection(0)
                    spin_subject3!!.setSelection(0)
                    spin_subject4!!.setSelection(0)
                    spin_subject5!!.setSelection(0)
                    spin_subject6!!.setSelection(0)
                    spin_subject7!!.setSelection(0)
                    tblschoolname!!.setVisibility(View.GONE)
                    etschoolname!!.setText("")

                }
                // The flag is cleared only after the branch above has used the stored sClass, so
                // only the first type selection after showData keeps it.
                if(isEdit==1){
                    isEdit = 0
                }

            }
            override fun onNothingSelected(parent: AdapterView<*>?) {

            }

        }
        )

        spin_class?.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, i: Int, l: Long) {
                // The position is turned into a TopicDIscussID through classListQuery, which
                // depends on the current regType. For example, with regType 321, position 2 gives
                // the second row of the list that excludes 326.
                iClass = if (spin_class!!.selectedItemPosition > 0) returnclassid(spin_class!!.selectedItemPosition,66) else 0
            }
            override fun onNothingSelected(parent: AdapterView<*>?) {

            }

        }
        )

        spin_subject1?.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                if (position > 0) {
                    // Position p maps to the LookupCode of row p − 1 of the CRA lookup. For
                    // example, position 3 reads row 2.
                    sub1code = returnSubjects(position)

                    // Reject a subject that is already chosen in another slot
                    if(sub1code == sub2code || sub1code == sub3code ||
                        sub1code == sub4code || sub1code == sub5code||
                        sub1code == sub6code || sub1code == sub7code){

                        // If slot 4 already holds the same code, the alert is shown and this slot
                        // goes back to Select with its code cleared, so the earlier slot keeps the
                        // subject.
                        validateNew!!.CustomAlertSaveIntent(this@ChildRegistrationAGP,
                            "आपने पहले ही इस विषय का चयन कर लिया है")

                        spin_subject1!!.setSelection(0)
                        sub1code = 0
                    }


                } else {
                    sub1code = 0

                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {

            }
        })

        spin_subject2?.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                if (position > 0) {
                    // Same duplicate rule as slot 1; the new code is compared against the other
                    // six slot codes.
                    sub2code = returnSubjects(position)

                    if(sub2code == sub1code || sub2code == sub3code ||
                        sub2code == sub4code || sub2code == sub5code||
                        sub2code == sub6code || sub2code == sub7code){

                        validateNew!!.CustomAlertSaveIntent(this@ChildRegistrationAGP,
                            "आपने पहले ही इस विषय का चयन कर लिया है")

                        spin_subject2!!.setSelection(0)
                        sub2code = 0
                    }
                } else {
                    sub2code = 0
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        })

        spin_subject3?.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                if (position > 0) {
                    // Same duplicate rule, with slot 3 compared against slots 1, 2 and 4 to 7.
                    sub3code = returnSubjects(position)

                    if(sub3code == sub1code || sub3code == sub2code ||
                        sub3code == sub4code || sub3code == sub5code||
                        sub3code == sub6code || sub3code == sub7code){

                        validateNew!!.CustomAlertSaveIntent(this@ChildRegistrationAGP,
                            "आपने पहले ही इस विषय का चयन कर लिया है")

                        spin_subject3!!.setSelection(0)
                        sub3code = 0
                    }

                } else {
                    sub3code = 0
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        })

        spin_subject4?.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                if (position > 0) {

                    // Same duplicate rule, with slot 4 compared against every other slot.
                    sub4code = returnSubjects(position)

                    if(sub4code == sub1code || sub4code == sub2code ||
                        sub4code == sub3code || sub4code == sub5code||
                        sub4code == sub6code || sub4code == sub7code){

                        validateNew!!.CustomAlertSaveIntent(this@ChildRegistrationAGP,
                            "आपने पहले ही इस विषय का चयन कर लिया है")

                        spin_subject4!!.setSelection(0)
                        sub4code = 0
                    }
                } else {
                    sub4code = 0

                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {

            }
        })

        spin_subject5?.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View, position: Int, id: Long) {
                if (position > 0) {
                    // Same duplicate rule, with slot 5 compared against every other slot.
                    sub5code = returnSubjects(position)
                    if(sub5code == sub1code || sub5code == sub2code ||
                        sub5code == sub3code || sub5code == sub4code||
                        sub5code == sub6code || sub5code == sub7code){

                        validateNew!!.CustomAlertSaveIntent(this@ChildRegistrationAGP,
                            "आपने पहले ही इस विषय का चयन कर लिया है")

                        spin_subject5!!.setSelection(0)
                        sub5code = 0
                    }
                } else {
                    sub5code = 0

                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {

            }
        })

        spin_subject6?.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View, position: Int, id: Long) {
                if (position > 0) {
                    // Same duplicate rule, with slot 6 compared against every other slot.
                    sub6code = returnSubjects(position)
                    if(sub6code == sub1code || sub6code == sub2code ||
                        sub6code == sub3code || sub6code == sub4code||
                        sub6code == sub5code || sub6code == sub7code){

                        validateNew!!.CustomAlertSaveIntent(this@ChildRegistrationAGP,
                            "आपने पहले ही इस विषय का चयन कर लिया है")

                        spin_subject6!!.setSelection(0)
                        sub6code = 0
                    }
                } else {
                    sub6code = 0

                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        })

        spin_subject7?.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                if (position > 0) {
                    // Same duplicate rule, with slot 7 compared against slots 1 to 6.
                    sub7code = returnSubjects(position)
                    if(sub7code == sub1code || sub7code == sub2code ||
                        sub7code == sub3code || sub7code == sub4code||
                        sub7code == sub5code || sub7code == sub6code){

                        validateNew!!.CustomAlertSaveIntent(this@ChildRegistrationAGP,
                            "आपने पहले ही इस विषय का चयन कर लिया है")

                        spin_subject7!!.setSelection(0)
                        sub7code = 0
                    }
                } else {
                    sub7code = 0

                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        })
        spin_examtype?.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, i: Int, l: Long) {
                // The choice is made on the spinner position, not on a lookup ID. If the flag 74
                // list changes order, a different exam type will lower the subject minimum.
                newFlag = if ((i == 3)) 1 else 0
            }
            override fun onNothingSelected(adapterView: AdapterView<*>?) {

            }

        }
        )
    // Runs after every listener is attached, so the stored positions it sets go through the same
    // show, hide and refill logic as user choices.
    showData()
    }







    // Inserts a new registration when no unique code exists yet, otherwise updates the existing one.
    fun saveData() {
        // Keeps only the digits of the camp text, and the insert stores them with a leading "0".
        // For example, "Camp 12" becomes "12" and is saved as "012"; showData strips that zero
        // again before looking the camp up.
        val mCamp: String = tv_camp.text.toString().replace("\\D+".toRegex(), "")

        // An empty or null global code means the form holds a new child. A random code is stored
        // in global first, so the insert is keyed by it and a later save on the same screen would
        // take the update branch.
        if (global.uniqueChildRAGPCode == null || global.uniqueChildRAGPCode.isEmpty()) {
            global.uniqueChildRAGPCode = validateNew.random()

            dataProvider.saveChildRegistrationAGP(global.uniqueChildRAGPCode,
                global.getsGlobalVillage(),
                validateNew.dayndateConverterWithTime(tv_registrationdate.text.toString()),
                et_childname.text.toString(),
                et_fathername.text.toString(),
                et_mothername.text.toString(),
                spin_kishorivlg.selectedItemPosition,
                et_othervlg.text.toString(),
                et_mobileno.text.toString(),
                spin_havewhatsapp.selectedItemPosition,
                spin_havesmartph.selectedItemPosition,
                spin_gender.selectedItemPosition,
                et_mauhalla.text.toString(),
                et_hhno.text.toString(),
                spin_dobavailability.selectedItemPosition,
                validateNew.dayndateConverterWithTime(tvdob.text.toString()),
                validateNew.returnintValue(etdob.text.toString()),
                returnIDNew(spin_category, 39),
                regType,
                validateNew.dayndateConverterWithTime(tv_enrolldate.text.toString()),
                iClass,
                etschoolname.text.toString(),
                etappID.text.toString(),
                validateNew.getdate(),
                global.sglobalUser,
                "0$mCamp",
                locationGPS.getLatitude(),
                locationGPS.getLongitude(),
                returnSubjects(spin_subject1.selectedItemPosition),
                returnSubjects(spin_subject2.selectedItemPosition),
                returnSubjects(spin_subject3.selectedItemPosition),
                returnSubjects(spin_subject4.selectedItemPosition),
                returnSubjects(spin_subject5.selectedItemPosition),
                returnSubjects(spin_subject6.selectedItemPosition),
                returnSubjects(spin_subject7.selectedItemPosition),
                "",
                spin_campenrolled.selectedItemPosition,
                returnIDNewEType(spin_examtype, 74),
                SubCampID)


            // Shown after either branch; its OK button is the only path that leaves the screen
            // after a save.
            CustomAlertSave(resources.getString(R.string.savesuccessfullynew))

        } else {
            // The update passes no village code, camp value, sub-camp ID or the empty-string
            // argument that the insert sends.
            dataProvider.updateChildRegistrationAGP(global.uniqueChildRAGPCode,
                validateNew.dayndateConverterWithTime(tv_registrationdate.text.toString()),
                et_childname.text.toString(),
                et_fathername.text.toString(),
                et_mothername.text.toString(),
                spin_kishorivlg.selectedItemPosition,
                et_othervlg.text.toString(),
                et_mobileno.text.toString(),
                spin_havewhatsapp.selectedItemPosition,
                spin_havesmartph.selectedItemPosition,
                spin_gender.selectedItemPosition,
                et_mauhalla.text.toString(),
                et_hhno.text.toString(),
                spin_dobavailability.selectedItemPosition,
                validateNew.dayndateConverterWithTime(tvdob.text.toString()),
                validateNew.returnintValue(etdob.text.toString()),
                returnIDNew(spin_category, 39),
                regType,
                validateNew.dayndateConverterWithTime(tv_enrolldate.text.toString()),
                iClass,
                etschoolname.text.toString(),
                etappID.text.toString(),
                validateNew.getdate(),
                global.sglobalUser,
                locationGPS.getLatitude(),
                locationGPS.getLongitude(),
                returnSubjects(spin_subject1.selectedItemPosition),
                returnSubjects(spin_subject2.selectedItemPosition),
                returnSubjects(spin_subject3.selectedItemPosition),
                returnSubjects(spin_subject4.selectedItemPosition),
                returnSubjects(spin_subject5.selectedItemPosition),
                returnSubjects(spin_subject6.selectedItemPosition),
                returnSubjects(spin_subject7.selectedItemPosition),
                spin_campenrolled.selectedItemPosition,
                returnIDNewEType(spin_examtype, 74))

            CustomAlertSave(resources.getString(R.string.savesuccessfullynew))

        }
    }


    /**
     * Builds a borderless dialog from dialogoklayout. Touching outside only dismisses it; only the
     * OK button finishes this screen and opens AddChildRegistrationAGP.
     */
    fun CustomAlertSave(msg: String) {
        val dialogbox = Dialog(this)
        dialogbox.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.dialogoklayout, null, false)
        dialogbox.setCanceledOnTouchOutside(true)
        dialogbox.setContentView(view)
        dialogbox.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val txt_alert_message = dialogbox.findViewById<View>(R.id.txt_alert_message) as TextView
        txt_alert_message.text = msg

        val btn_ok = dialogbox.findViewById<View>(R.id.btn_ok) as Button
        btn_ok.setOnClickListener {
            dialogbox.dismiss()
            val intent = Intent(this@ChildRegistrationAGP, AddChildRegistrationAGP::class.java)
            finish()
            startActivity(intent)

        }
        dialogbox.show()

    }


    /**
     * Loads the row for the current unique code that has DeleteFlag 1, and uses only the first row
     * returned. If no row matches, only the camp names from the extras are shown.
     */
    fun showData() {

        var selectQuery = "select * from tblChildRegistrationAGP where UniqueChildRCode='" +global.uniqueChildRAGPCode+"' and DeleteFlag=1"
        var lstart: ArrayList<*>? = ArrayList<Any>()
        lstart = dataProvider.getDynamicVal(selectQuery)
        if (lstart != null && lstart.size > 0) {
            isEdit=1
            // Leading zeros of the stored camp id are stripped before the camp lookup
            tv_camp.text = returnCampName((lstart[0] as HashMap<String, String>)["CampID"]!!.replaceFirst("^0+(?!$)".toRegex(), ""))
            // The sub-camp lookup receives the raw CampID, leading zeros included, because
            // returnSubcampName puts it into the query directly.
            tv_subcamp.text = returnSubcampName((lstart[0] as HashMap<String, String>)["CampID"],(lstart[0] as HashMap<String, String>)["SubCampId"])
            txtvillagename.text=returnVillage((lstart[0] as HashMap<String, String>)["VillageCode"])
            tv_registrationdate.text=validateNew.dayndateConverterWithTime((lstart[0] as HashMap<String, String>)["Registrationdate"])

            et_childname.setText((lstart[0] as HashMap<String, String>)["ChildName"])
            et_fathername.setText((lstart[0] as HashMap<String, String>)["FatherName"])
            et_mothername.setText((lstart[0] as HashMap<String, String>)["MotherName"])
            // These fields were stored as spinner positions, so the integer value is passed
            // straight to setSelection.
            spin_kishorivlg.setSelection(validateNew.returnintValue((lstart[0] as HashMap<String, String>)["KishoriVillage"]))
            et_othervlg.setText((lstart[0] as HashMap<String, String>)["KishoriOtherVillage"])
            et_mobileno.setText((lstart[0] as HashMap<String, String>)["MobileNo"])
            spin_havewhatsapp.setSelection(validateNew.returnintValue((lstart[0] as HashMap<String, String>)["HaveWhatsapp"]))
            spin_havesmartph.setSelection(validateNew.returnintValue((lstart[0] as HashMap<String, String>)["HaveSmartPhone"]))
            spin_gender.setSelection(validateNew.returnintValue((lstart[0] as HashMap<String, String>)["Gender"]))
            et_mauhalla.setText((lstart[0] as HashMap<String, String>)["Mauhalla"])
            et_hhno.setText((lstart[0] as HashMap<String, String>)["HHNo"])
            spin_dobavailability.setSelection(validateNew.returnintValue((lstart[0] as HashMap<String, String>)["DOBAvailable"]))
            spin_campenrolled.setSelection(validateNew.returnintValue((lstart[0] as HashMap<String, String>)["CampEnrolled"]))
            // Exam type was stored as a TopicDIscussID and category as a TopicDIscussIDNew, so
            // each is turned back into a position through the matching lookup.
            spin_examtype.setSelection(returnpositionNewEType(74,validateNew.returnintValue((lstart[0] as HashMap<String, String>)["ExamType"])))

            tvdob.text =validateNew.dayndateConverterWithTime((lstart[0] as HashMap<String, String>)["DOB"])
            etdob.setText((lstart[0] as HashMap<String, String>)["Age"])
            spin_category.setSelection(returnpositionNew(39,validateNew.returnintValue((lstart[0] as HashMap<String, String>)["Category"])))
            // Registration type is looked up in the language 1 list, the same list fillSpin used
            // to fill the spinner.
            spin_regtype.setSelection(returnRegTypepos(65,validateNew.returnintValue((lstart[0] as HashMap<String, String>)["RegType"])))
            tv_enrolldate.text =validateNew.dayndateConverterWithTime((lstart[0] as HashMap<String, String>)["EnrolmentDate"])

            // regType is set before sClass is computed, so classListQuery filters by the stored
            // type. The listener then refills the class spinner for that type and, with isEdit at
            // 1, reapplies this sClass.
            regType = validateNew.returnintValue((lstart[0] as HashMap<String, String>)["RegType"])
            sClass = returnClasspos(validateNew.returnintValue((lstart[0] as HashMap<String, String>)["Class"]), 66)
            // This selection applies to whatever adapter the class spinner has now. The
            // registration type listener sets sClass again after it refills the spinner.
            spin_class.setSelection(sClass)
            etappID.setText((lstart[0] as HashMap<String, String>)["ApplicationID"])
            etschoolname.setText((lstart[0] as HashMap<String, String>)["SchoolName"])

            // Subjects were stored as LookupCodes; returnSubjectpos turns each back into a
            // position, and 0 selects Select.
            spin_subject1.setSelection(returnSubjectpos(validateNew.returnintValue((lstart[0] as HashMap<String, String>)["Subject1"])))
            spin_subject2.setSelection(returnSubjectpos(validateNew.returnintValue((lstart[0] as HashMap<String, String>)["Subject2"])))
            spin_subject3.setSelection(returnSubjectpos(validateNew.returnintValue((lstart[0] as HashMap<String, String>)["Subject3"])))
            spin_subject4.setSelection(returnSubjectpos(validateNew.returnintValue((lstart[0] as HashMap<String, String>)["Subject4"])))
            spin_subject5.setSelection(returnSubjectpos(validateNew.returnintValue((lstart[0] as HashMap<String, String>)["Subject5"])))
            spin_subject6.setSelection(returnSubjectpos(validateNew.returnintValue((lstart[0] as HashMap<String, String>)["Subject6"])))
            spin_subject7.setSelection(returnSubjectpos(validateNew.returnintValue((lstart[0] as HashMap<String, String>)["Subject7"])))

            // A record can only be saved again on the day it was created
            if(validateNew.getdateCurrent() != validateNew.dayndateConverterWithTime((lstart[0] as HashMap<String, String>)["CreateDate"])){
                btn_save.visibility=View.GONE
                tvwt.visibility=View.GONE

            }

            // Once attendance exists for the child the record is read-only
            if(dataProvider.getMaxRecord("Select Count(*) from tblChildAttendanceAGP where UniqueChildRCode='"+(lstart[0] as HashMap<String, String>)["UniqueChildRCode"].toString()+"'")>0){
                btn_save.visibility=View.GONE
                tvwt.visibility=View.GONE
            }

        }
        else{
            tv_camp.text=campName
            tv_subcamp.text=subcampName

        }

    }

    // Returns the 1-based spinner position of the entry with the given TopicDIscussIDNew, or 0 if none matches
    fun returnpositionNew(flag: Int, ed_subcast: Int): Int {

        // The last matching entry wins, and 1 is added for the leading Select row. For example, a
        // match at index 2 returns position 3.
        var subCastType = ArrayList<MSTtopicDiscuss>()
        subCastType = dataProvider.getMSTtopicDiscuss(global.getiGlobalLangID(), flag)
        var position = 0
        for (i in subCastType.indices) {
            if (ed_subcast == subCastType[i].topicDIscussIDNew) {
                position = i + 1
            }
        }
        return position
    }

    /**
     * Reads the flag 70, language 1 rows whose TopicDIscussIDNew equals campid, and returns the
     * name of the first row whose TopicDIscussID text equals subcampid. It returns an empty string
     * when none match.
     */
    fun returnSubcampName(campid :String?,subcampid: String?): String {


        var query="Select * from MSTtopicDiscuss where Flag=70 and Language=1 and TopicDIscussIDNew="+campid

        var DocketList = ArrayList<HashMap<String, String>>()
        DocketList= dataProvider.getDynamicVal(query)
        for (i in DocketList.indices) {
            if (subcampid ==DocketList[i].get("TopicDIscussID")) {
                var strname= DocketList[i].get("TopicDiscussName").toString()
                return strname

            }
        }
        return ""
    }

    // Returns the 1-based spinner position of the entry with the given TopicDIscussID, or 0 if none matches
    fun returnpositionNewEType(flag: Int, ed_subcast: Int): Int {

        var subCastType = ArrayList<MSTtopicDiscuss>()
        subCastType = dataProvider.getMSTtopicDiscuss(global.getiGlobalLangID(), flag)
        var position = 0
        for (i in subCastType.indices) {
            if (ed_subcast == subCastType[i].topicDIscussID) {
                position = i + 1
            }
        }
        return position
    }

    // Same as returnpositionNewEType, but always looks the list up in language 1
    fun returnRegTypepos(flag: Int, ed_subcast: Int): Int {

        var subCastType = ArrayList<MSTtopicDiscuss>()
        // Language 1 is fixed here because the registration type spinner is filled from the
        // language 1 rows, not from the user's language.
        subCastType = dataProvider.getMSTtopicDiscuss(1, flag)
        var position = 0
        for (i in subCastType.indices) {
            if (ed_subcast == subCastType[i].topicDIscussID) {
                position = i + 1
            }
        }

        return position
    }


    /**
     * Scans every MstCampNo row and compares IDs as strings, so "12" matches ID 12 but "012" would
     * not; this is why showData strips leading zeros first.
     */
    fun returnCampName(id: String): String {

        var selectQuery = "select * from MstCampNo"
        var lstart= ArrayList<HashMap<String, String>>()
        lstart= dataProvider.getDynamicVal(selectQuery)

        for ( i in lstart.indices) {
            if (id == lstart[i].get("ID").toString()) {

                var name=lstart[i].get("Name").toString()
                return name

            }
        }
        return ""
    }

    /*
    -----Validation function------------
    */
    fun validation(): Int {
        // The pattern is built without a locale, unlike the picker methods, which use Locale.US.
        val smser = SimpleDateFormat("dd-MM-yyyy")
        var dobdate: Date? = null
        var childcurrentdate: Date? = null
        try {
            childcurrentdate = if (validateNew.getdateCurrent().length > 0) {
                // If the character at index 2 is "-", the text is already dd-MM-yyyy and is parsed
                // as it is. For example, "05-03-2024" has "-" there. Any other text goes through
                // dayndateConverter first.
                val split = validateNew.getdateCurrent().substring(2, 3)
                val dobnew = if (split == "-") {
                    validateNew.getdateCurrent()
                } else {
                    validateNew.dayndateConverter(validateNew.getdateCurrent())
                }
                smser.parse(dobnew)
            } else {
                null
            }
            if (tvdob.text.toString().length > 0) {
                val split = tvdob.text.toString().substring(2, 3)
                val dobnew = if (split == "-") {
                    tvdob.text.toString()
                } else {
                    validateNew.dayndateConverter(tvdob.text.toString())
                }

                dobdate = smser.parse(dobnew)
            }

        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        var diff = 0
        // diff is computed only when both dates parsed. Otherwise it stays 0, which fails the 10
        // to 24 age rule if a date of birth is shown.
        if (dobdate != null && childcurrentdate != null) {
            diff = getDiffYears(dobdate, childcurrentdate)
        }
        var counter = 0
        // Counts the subject slots that are not on Select; the total is checked only when the
        // subject block is visible.
        if (spin_subject1.selectedItemPosition > 0) {
            counter++
        }
        if (spin_subject2.selectedItemPosition > 0) {
            counter++
        }
        if (spin_subject3.selectedItemPosition > 0) {
            counter++
        }
        if (spin_subject4.selectedItemPosition > 0) {
            counter++
        }
        if (spin_subject5.selectedItemPosition > 0) {
            counter++
        }
        if (spin_subject6.selectedItemPosition > 0) {
            counter++
        }
        if (spin_subject7.selectedItemPosition > 0) {
            counter++
        }
        iSubject = counter
        if (tv_registrationdate.text.toString().length == 0) {
            validateNew.CustomAlertSaveIntent(this, resources.getString(R.string
                    .selectregistrationdate))
            return 1
        } else if (et_childname.text.toString().trim { it <= ' ' }.length == 0) {
            validateNew.CustomAlertSaveIntent(this, resources.getString(R.string
                    .enterkishoriname))
            return 1
        } else if (et_fathername.text.toString().trim { it <= ' ' }.length == 0) {
            validateNew.CustomAlertSaveIntent(this, resources.getString(R.string
                    .enterfathersname))
            return 1
        } else if (et_mothername.text.toString().trim { it <= ' ' }.length == 0) {
            validateNew.CustomAlertSaveIntent(this, resources.getString(R.string
                    .entermothername))
            return 1
        } else if (spin_kishorivlg.selectedItemPosition == 0) {
            validateNew.CustomAlertSaveIntent(this, resources.getString(R.string
                    .selectkishorivlg))
            return 1
        } else if (tblothervlg.visibility == View.VISIBLE && et_othervlg.text
                        .toString().trim { it <= ' ' }.length == 0) {
            validateNew.CustomAlertSaveIntent(this, resources.getString(R.string.enterothervlg))
            return 1
        } else if (et_mobileno.text.toString().length == 0) {
            validateNew.CustomAlertSaveIntent(this, resources.getString(R.string.entermobile))
            return 1
        } else if (et_mobileno.text.toString().length > 0 && et_mobileno
                        .text.toString().length < 10
        ) {
            validateNew.CustomAlertSaveIntent(this, resources.getString(R.string
                    .entervalidmobile))
            return 1
        } else if (spin_havewhatsapp.selectedItemPosition == 0) {
            validateNew.CustomAlertSaveIntent(this, resources.getString(R.string
                    .selectwhatsapp))
            return 1
        } else if (tblsmartphone.visibility == View.VISIBLE && (spin_havesmartph
                        .selectedItemPosition == 0)
        ) {
            validateNew.CustomAlertSaveIntent(this, resources.getString(R.string
                    .selectsmartph))
            return 1
        } else if (et_mauhalla.text.toString().length == 0) {
            validateNew.CustomAlertSaveIntent(this, resources.getString(R.string
                    .entermauhalla))
            return 1
        } else if (spin_dobavailability.selectedItemPosition == 0) {
            validateNew.CustomAlertSaveIntent(this, resources.getString(R.string
                    .selectdob))
            return 1
        } else if (spin_dobavailability.selectedItemPosition == 1 && tbltvdob
                        .visibility == View.VISIBLE && tvdob.text.toString()
                        .length == 0) {
            run {
                validateNew.CustomAlertSaveIntent(this, getString(R.string
                        .selectdateofbirth)); return 1
            }
        } else if (tbltvdob.visibility == View.VISIBLE && tvdob.text.toString()
                        .length > 0 && (diff < 10 || diff > 24)
        ) {
            validateNew.CustomAlertSaveIntent(this, resources.getString(R.string
                    .childagevalid3new))
            return 1
        } else if (spin_dobavailability.selectedItemPosition == 2 && tbletdob.visibility
                == View.VISIBLE && etdob.text.toString().length == 0
        ) {
            validateNew.CustomAlertSaveIntent(this, resources.getString(R.string
                    .enterage))
            return 1
        } else if (tbletdob.visibility == View.VISIBLE && etdob.text.toString()
                        .length > 0 && (validateNew.returnintValue(etdob.text.toString
                (
                )) < 10 || validateNew.returnintValue(etdob.text.toString()) > 24)
        ) {
            validateNew.CustomAlertSaveIntent(this, resources.getString(R.string
                    .childagevalid3new))
            return 1
        } else if (spin_category.selectedItemPosition == 0) {
            validateNew.CustomAlertSaveIntent(this,
                    "\u0915\u0943\u092a\u092f\u093e \u0938\u093e\u092e\u093e\u091c\u093f\u0915 \u0936\u094d\u0930\u0947\u0923\u0940 \u0926\u0930\u094d\u091c \u0915\u0930\u0947\u0902")
            return 1
        } else if (spin_regtype.selectedItemPosition == 0) {
            validateNew.CustomAlertSaveIntent(this, resources.getString(R.string
                    .selectregtype))
            return 1
        } else if (spin_class.selectedItemPosition == 0) {
            validateNew.CustomAlertSaveIntent(this, resources.getString(R.string
                    .selectclass1))
            return 1
        } else if (etappID.text.toString().length == 0) {
            validateNew.CustomAlertSaveIntent(this, resources.getString(R.string
                    .selectidsr))
            return 1
        } else if (spin_campenrolled.selectedItemPosition == 0) {
            validateNew.CustomAlertSaveIntent(this, resources.getString(R.string
                    .selectcampenrolled))
            return 1
        } else if (spin_examtype.selectedItemPosition == 0) {
            validateNew.CustomAlertSaveIntent(this, resources.getString(R.string
                    .selectexamtype))
            return 1
        } else if (tblschoolname.visibility == View.VISIBLE && etschoolname
                        .text.toString().length == 0
        ) {
            validateNew.CustomAlertSaveIntent(this, resources.getString(R.string
                    .enterschoolname))
            return 1
        } else if (llsubjects.visibility == View.VISIBLE && iSubject < 3 && newFlag ==
                0
        ) {
            validateNew.CustomAlertSaveIntent(this, resources.getString(R.string
                    .selecminthree))
            return 1
        } else if (llsubjects.visibility == View.VISIBLE && (iSubject < 1) && newFlag ==
                1
        ) {
            validateNew.CustomAlertSaveIntent(this, resources.getString(R.string
                    .selecminone))
            return 1
        }
        return 0

    }

    /**
     * Opens the registration date picker, starting from the current field value or today's date,
     * and writes the confirmed date back as dd-MM-yyyy.
     */
    fun datapick() {
        val config = Configuration()
        baseContext.resources.updateConfiguration(config, baseContext.resources.displayMetrics)
        datepic = Dialog(this, R.style.datepicker)
        // The dialog cannot be cancelled by touch or the back key, so it closes only through its
        // buttons or a successful Set.
        datepic.setCanceledOnTouchOutside(false)
        datepic.setCancelable(false)
        datepic.window!!.requestFeature(Window.FEATURE_NO_TITLE)
        datepic.setContentView(R.layout.datepickernew)
        val done = datepic.findViewById<View>(R.id.set) as Button
        val cancel = datepic.findViewById<View>(R.id.cancle) as Button
        val clear = datepic.findViewById<View>(R.id.clear) as Button
        val tv_heading = datepic.findViewById<View>(R.id.tvheading) as Button
        tv_heading.text = getString(R.string.registrationdate)
        // Clear and Cancel both empty the registration date, so cancelling also removes an earlier
        // choice; validation then asks for a date.
        clear.setOnClickListener {
            tv_registrationdate!!.text = ""
            datepic.dismiss()
        }
        cancel.setOnClickListener {
            tv_registrationdate!!.text = ""
            datepic.dismiss()
        }
        datetext = datepic.findViewById<View>(R.id.idfordate) as DatePicker
        // Dates after the current moment cannot be scrolled to in the picker.
        datetext.maxDate = System.currentTimeMillis()
        val dateformat1 = SimpleDateFormat("dd-MM-yyyy", Locale.US)
        val cal12 = Calendar.getInstance(Locale.US)
        // If the field holds no date, the picker starts on today. If parsing fails, the calendar
        // keeps its creation time, which is now.
        try {
            var date1: Date? = null
            if (tv_registrationdate != null)
                if (tv_registrationdate!!.text != "" && tv_registrationdate!!.text.toString().length > 0)
                    date1 = dateformat1.parse(tv_registrationdate!!.text.toString())
            if (date1 == null)
                date1 = dateformat1.parse(validateNew.getdateCurrent())
            cal12.time = date1
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        val year = cal12.get(Calendar.YEAR)
        val month = cal12.get(Calendar.MONTH)
        val date = cal12.get(Calendar.DATE)
        datetext.init(year, month, date, null)
        done.setOnClickListener {
            var mp: String? = null
            val montharray = arrayOf("01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12")
            // Days 1 to 9 get a leading zero, and the zero-based month index picks its two-digit
            // text. For example, day 5 and month index 2 of 2024 give "05-03-2024".
            when (datetext.dayOfMonth) {
                1 -> mp = "01"
                2 -> mp = "02"
                3 -> mp = "03"
                4 -> mp = "04"
                5 -> mp = "05"
                6 -> mp = "06"
                7 -> mp = "07"
                8 -> mp = "08"
                9 -> mp = "09"
                else -> mp = datetext.dayOfMonth.toString()
            }
            var date = mp + "-" + montharray[datetext.month] + "-" + datetext.year

            // When CheckDates returns false, the nofuturedate message is shown and the dialog
            // stays open.
            val newdate = validateNew.CheckDates(date, validateNew.getdateCurrent())
            if (newdate) {
                // A date for which DaybetweenDatesNew returns more than 20 is refused with an
                // alert and the dialog stays open; only dates within that range are written.
                if (validateNew.DaybetweenDatesNew(date) > 20) {
                    validateNew.CustomAlertSaveIntent(this@ChildRegistrationAGP, "20 दिन से पुरानी दिनाक का चयन नहीं किया जा सकता")
                } else {
                    tv_registrationdate!!.text = date
                    datepic.dismiss()
                }

            } else {
                validateNew.CustomAlertSaveIntent(this@ChildRegistrationAGP, getString(R.string.nofuturedate))
            }
        }
        datepic.show()
    }

    /**
     * Date-of-birth picker. It works like the registration date picker, but it also applies the 10
     * to 24 year age rule before accepting a date.
     */
    fun datapick1() {
        val config = Configuration()
        baseContext.resources.updateConfiguration(config, baseContext.resources.displayMetrics)
        datepic1 = Dialog(this, R.style.datepicker)
        datepic1.setCanceledOnTouchOutside(false)
        datepic1.setCancelable(false)
        datepic1.window!!.requestFeature(Window.FEATURE_NO_TITLE)
        datepic1.setContentView(R.layout.datepickernew)
        val done = datepic1.findViewById<View>(R.id.set) as Button
        val cancel = datepic1.findViewById<View>(R.id.cancle) as Button
        val clear = datepic1.findViewById<View>(R.id.clear) as Button
        val tv_heading = datepic1.findViewById<View>(R.id.tvheading) as Button
        tv_heading.text = getString(R.string.dob)
        // Clear and Cancel both empty the date of birth.
        clear.setOnClickListener {
            tvdob!!.text = ""
            datepic1.dismiss()
        }
        cancel.setOnClickListener {
            tvdob!!.text = ""
            datepic1.dismiss()
        }
        datetext1 = datepic1.findViewById<View>(R.id.idfordate) as DatePicker
        datetext1.maxDate = System.currentTimeMillis()
        val dateformat1 = SimpleDateFormat("dd-MM-yyyy", Locale.US)
        val cal12 = Calendar.getInstance(Locale.US)
        try {
            var date1: Date? = null
            if (tvdob != null)
                if (tvdob!!.text != "" && tvdob!!.text.toString().length > 0)
                    date1 = dateformat1.parse(tvdob!!.text.toString())
            if (date1 == null)
                date1 = dateformat1.parse(validateNew.getdateCurrent())
            cal12.time = date1
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        val year = cal12.get(Calendar.YEAR)
        val month = cal12.get(Calendar.MONTH)
        val date = cal12.get(Calendar.DATE)
        datetext1.init(year, month, date, null)
        done.setOnClickListener {
            var mp: String? = null
            val montharray = arrayOf("01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12")
            when (datetext1.dayOfMonth) {
                1 -> mp = "01"
                2 -> mp = "02"
                3 -> mp = "03"
                4 -> mp = "04"
                5 -> mp = "05"
                6 -> mp = "06"
                7 -> mp = "07"
                8 -> mp = "08"
                9 -> mp = "09"
                else -> mp = datetext1.dayOfMonth.toString()
            }

            // Built in the same dd-MM-yyyy form as the registration date picker, so the index-2
            // check below always finds "-".
            var date = mp + "-" + montharray[datetext1.month] + "-" + datetext1.year
            val sdf = SimpleDateFormat("dd-MM-yyyy")
            var currentdate: Date? = null
            var currentdateto: Date? = null
            try {
                if (validateNew.getdateCurrent().length > 0) {
                    val fromdate2 = validateNew.getdateCurrent().substring(2, 3)
                    if (fromdate2 == "-") {
                        currentdate = sdf.parse(validateNew.getdateCurrent())
                    } else {
                        currentdate = sdf.parse(validateNew.dayndateConverter(validateNew.getdateCurrent()))
                    }

                }
                if (date.length > 0) {
                    val todate2 = date.substring(2, 3)
                    if (todate2 == "-") {
                        currentdateto = sdf.parse(date)
                    } else {
                        currentdateto = sdf.parse(validateNew.dayndateConverter(date))
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            var yr = 0
            if (currentdateto != null && currentdate != null) {
                // Age in whole years from the picked date to today, with the same rule as
                // validation. If either date fails to parse, yr stays 0 and the age check then
                // fails.
                yr = getDiffYears(currentdateto, currentdate)
            }
            val newdate = validateNew.CheckDates(date, validateNew.getdateCurrent())
            if (newdate) {
                // The age range applies while the date-of-birth row is visible, and the
                // availability listener shows that row whenever this picker can be opened.
                if (tbltvdob.visibility == View.VISIBLE && date.length > 0) {
                    // Keeps the dialog open on an out-of-range age, so a date that validation
                    // would reject is never written.
                    if (yr < 10 || yr > 24) {
                        validateNew.CustomAlertSaveIntent(this@ChildRegistrationAGP, getString(R.string.childagevalid3new))
                    } else {
                        tvdob!!.text = date
                        datepic1.dismiss()
                    }
                } else {
                    tvdob!!.text = date
                    datepic1.dismiss()
                }
            } else {
                validateNew.CustomAlertSaveIntent(this@ChildRegistrationAGP, getString(R.string.nofuturedate))
            }

        }
        datepic1.show()
    }

    /**
     * Enrolment date picker. It writes a dd-MM-yyyy date after only the CheckDates test, with no
     * age or day-count limit.
     */
    fun datapick2() {
        var config = Configuration()
        this@ChildRegistrationAGP.getBaseContext().getResources().updateConfiguration(config, baseContext.resources.displayMetrics)
        datepic2 = Dialog(this@ChildRegistrationAGP, R.style.datepicker)
        datepic2!!.setCanceledOnTouchOutside(false)
        datepic2!!.setCancelable(false)
        datepic2!!.getWindow()!!.requestFeature(Window.FEATURE_NO_TITLE)
        datepic2!!.setContentView(R.layout.datepickernew)
        val set = datepic2!!.findViewById(R.id.set) as Button
        val cancel = datepic2!!.findViewById(R.id.cancle) as Button
        val clear = datepic2!!.findViewById(R.id.clear) as Button
        val tvHeading: Button = datepic2!!.findViewById(R.id.tvheading) as Button
        tvHeading.setText("नामांकन तारीख")
        // Clear and Cancel both empty the enrolment date.
        clear.setOnClickListener {
            tv_enrolldate!!.setText("")
            datepic2!!.dismiss()
        }
        cancel.setOnClickListener {
            tv_enrolldate!!.setText("")

            datepic2!!.dismiss()
        }

        datetext2 = datepic2!!.findViewById(R.id.idfordate) as DatePicker
        datetext2!!.maxDate = System.currentTimeMillis()
        val df = SimpleDateFormat("dd-MM-yyyy", Locale.US)
        val cal = Calendar.getInstance(Locale.US)
        try {
            // Starts from the current enrolment date when there is one, otherwise from today. A
            // parse failure leaves the calendar at now.
            if (tv_enrolldate != null && tv_enrolldate!!.text != "" && tv_enrolldate!!.text.toString().length > 0) {
                cal.time = df.parse(tv_enrolldate!!.text.toString())
            } else {
                cal.time = df.parse(validateNew!!.getdateCurrent())
            }
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        val year = cal.get(Calendar.YEAR)
        val month = cal.get(Calendar.MONTH)
        // DAY_OF_MONTH reads the same field as the DATE used by the other two pickers.
        val day = cal.get(Calendar.DAY_OF_MONTH)
        datetext2!!.init(year, month, day, null)
        set.setOnClickListener {
            var str_datefromdatetext2 = ""
            val month_no = arrayOf("01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12")
            var day: String? = null
            day = datetext2!!.getDayOfMonth().toString()
            // Days 1 to 9 get a "0" in front and other days stay as they are, so the result always
            // has two digits.
            when (day) {
                "1" -> day = "0" + datetext2!!.getDayOfMonth()
                "2" -> day = "0" + datetext2!!.getDayOfMonth()
                "3" -> day = "0" + datetext2!!.getDayOfMonth()
                "4" -> day = "0" + datetext2!!.getDayOfMonth()
                "5" -> day = "0" + datetext2!!.getDayOfMonth()
                "6" -> day = "0" + datetext2!!.getDayOfMonth()
                "7" -> day = "0" + datetext2!!.getDayOfMonth()
                "8" -> day = "0" + datetext2!!.getDayOfMonth()
                "9" -> day = "0" + datetext2!!.getDayOfMonth()
                else -> {
                }
            }

            str_datefromdatetext2 = day!! + "-" + month_no[datetext2!!.getMonth()] + "-" + datetext2!!.getYear()

            val inputFormat = SimpleDateFormat("dd-MM-yyyy")
            var mcldt2: Date? = null
            var mcldt11: Date? = null
            try {
                if (validateNew!!.getdateCurrent().length > 0) {


                    mcldt11 = inputFormat.parse(if (validateNew!!.getdateCurrent().substring(2, 3) == "-") {
                        validateNew!!.getdateCurrent()

                    } else {
                        validateNew!!.dayndateConverter(validateNew!!.getdateCurrent())
                    })
                }
                if (str_datefromdatetext2.length > 0) {

                    mcldt2 = inputFormat.parse(if (str_datefromdatetext2.substring(2, 3) == "-") {
                        str_datefromdatetext2

                    } else {
                        validateNew!!.dayndateConverter(str_datefromdatetext2)
                    })
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            if (mcldt2 != null && mcldt11 != null) {
                getDiffYears(mcldt2, mcldt11)
            }

            // A false CheckDates result shows the nofuturedate message and keeps the dialog open.
            if (validateNew!!.CheckDates(str_datefromdatetext2, validateNew!!.getdateCurrent())) {
                tv_enrolldate!!.setText(str_datefromdatetext2)

                datepic2!!.dismiss()

            } else {
                validateNew!!.CustomAlertSaveIntent(this@ChildRegistrationAGP, getString(R.string.nofuturedate))

            }
        }
        datepic2!!.show()
    }

    /**
     * Reloads the village list for the global village, with "0" as the second argument, and
     * returns the name whose code text equals pos; it returns an empty string when none match.
     */
    fun returnVillage(pos: String?): String {
        village = dataProvider!!.getvillageDashboard(global!!.getsGlobalVillage(), "0")
        val cnt = village.size

        for (i in 0 until cnt) {
            if (pos.toString() == village[i].villageCode.toString()) {

                return village[i].villageName.toString()

            }
        }
        return ""
    }

    fun fillspinnerVillage(spin: Spinner?) {
        try {
            // Three fixed entries. The chosen position is saved as it stands, and the
            // other-village listener reacts to position 2.
            val array = arrayOf("Select",  "Same village", "Other village")
            adapter = ArrayAdapter(this@ChildRegistrationAGP, android.R.layout.simple_list_item_checked, array)
            spin!!.adapter = adapter
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    fun fillHaveWhatsapp(combospinner: Spinner?) {
        try {
            // One shared list with three fixed entries for the WhatsApp, smartphone, date-of-birth
            // availability and camp enrolment spinners. Their listeners and validation read
            // positions 0 to 2.
            val array = arrayOf("Select", "हाँ", "नहीं")
            adapter = ArrayAdapter(this@ChildRegistrationAGP, android.R.layout.simple_list_item_checked, array)
            combospinner!!.adapter = adapter
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
    fun fillGender(combospinner: Spinner?) {
        try {
            // Three fixed entries; onCreate preselects position 2 and disables the spinner.
            val array = arrayOf("Select", "पुरुष", "महिला")
            adapter = ArrayAdapter(this@ChildRegistrationAGP, android.R.layout.simple_list_item_checked, array)
            combospinner!!.adapter = adapter
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    fun fillSpinner(combospinner: Spinner?, iFlag: Int) {
        // Uses the current language. returnIDNew, returnIDNewEType and returnpositionNew call
        // getMSTtopicDiscuss the same way, so positions map to the same rows only while both calls
        // return the same order.
        discuss = dataProvider!!.getMSTtopicDiscuss(global!!.getiGlobalLangID(), iFlag)

        var size = 0
        size = discuss!!.size
        if (discuss != null) {
            var arraysize = size + 1
            val array = arrayOfNulls<String>(arraysize)
            var index = 0
            // Position 0 is always Select, so row i of the list sits at position i + 1.
            array[index++] = "Select"
            for (i in 0 until discuss!!.size) {
                array[index++] = discuss!![i].topicDiscussName
            }
            adapter = ArrayAdapter(this@ChildRegistrationAGP, R.layout.customspinner, array)
            combospinner!!.adapter = adapter

        }
    }

    fun fillSubjects(combospinner: Spinner?) {
        var FirCourse: ArrayList<HashMap<String, String>> = java.util.ArrayList<HashMap<String, String>>()
        // The CRA lookup rows, in query order, give the subject names. returnSubjects and
        // returnSubjectpos run the same query, so all seven spinners share one position-to-code
        // mapping.
        FirCourse = dataProvider!!.getDynamicVal("SELECT * FROM mstLookup where lookupFlag='CRA'")
        var size = FirCourse?.size ?: 0

        if (FirCourse != null) {
            var arraysize = size + 1
            var index = 0
            var array = arrayOfNulls<String>(arraysize)
            array[index++] = "Select"
            for (i in 0 until FirCourse.size) {
                array[index++] = FirCourse!![i]["Description"]

            }
            adapter = ArrayAdapter(this@ChildRegistrationAGP, R.layout.customspinner, array)
            combospinner!!.adapter = adapter
        }
    }
    /**
     * Position 0 gives 0. Position p gives the LookupCode of row p − 1. For example, position 1
     * gives the first row's code.
     */
    private fun returnSubjects(position: Int): Int {
        var FirCourse: ArrayList<HashMap<String, String>> = java.util.ArrayList<HashMap<String, String>>()
        FirCourse = dataProvider!!.getDynamicVal("SELECT * FROM mstLookup where lookupFlag='CRA'")
        var code = 0

        if (position > 0) {
            code = validateNew!!.returnintValue(FirCourse[position - 1]["LookupCode"])
        }
        return code
    }
    /**
     * Reverse of returnSubjects: returns 1 + the index of the last row whose LookupCode text
     * equals pos, or 0 when none matches.
     */
    fun returnSubjectpos(pos: Int): Int {
        var FirCourse: ArrayList<HashMap<String, String>> = java.util.ArrayList<HashMap<String, String>>()
        FirCourse = dataProvider!!.getDynamicVal("SELECT * FROM mstLookup where lookupFlag='CRA'")
        val cnt = FirCourse.size
        var position = 0

        for (i in 0 until cnt) {
            if (pos.toString() == FirCourse[i]["LookupCode"].toString()) {

                position = i + 1
            }
        }
        return position
    }

    /**
     * iValue 0 loads every language 1 row of the flag. iValue 1 loads only TopicDIscussID 326. Any
     * other value loads every row except 326, ordered by TopicDIscussID. The last two match
     * classListQuery for types 320 and 321.
     */
    fun fillSpin(combospinner: Spinner?, flag: Int, iValue: Int) {
        var query = ""
        when (iValue)
        {
            0-> query = "select * from MSTtopicDiscuss where Flag=" + flag + " and Language=1"
            1 -> query = "select * from MSTtopicDiscuss where Flag=" + flag + " and Language=1 and TopicDIscussID=326"
            else -> query = "select * from MSTtopicDiscuss where Flag=" + flag + " and Language=1 and TopicDIscussID!=326 order by TopicDIscussID"
        }

        var FirCourse: ArrayList<HashMap<String, String>> = java.util.ArrayList<HashMap<String, String>>()
        FirCourse = dataProvider!!.getDynamicVal(query)
        var size = FirCourse.size
        if (FirCourse != null) {
            val array = arrayOfNulls<String>(size + 1)
            var index = 0
            array[index++] = "Select"
            for (i in 0 until FirCourse.size) {
                array[index++] = FirCourse!![i]["TopicDiscussName"]
            }
            adapter = ArrayAdapter(this@ChildRegistrationAGP, R.layout.customspinner, array)
            combospinner!!.adapter = adapter

        }
    }

    /**
     * Position 0 returns 0. For flag 65, classListQuery returns the unfiltered language 1 query,
     * the same one fillSpin used with iValue 0.
     */
    private fun returnclassid(position: Int, flag: Int): Int {
        var code = 0
        // Uses the same query as fillSpin for the current registration type, so positions line
        // up with the spinner that was filled.
        var query = classListQuery(flag)
        var FirCourse: ArrayList<HashMap<String, String>> = java.util.ArrayList<HashMap<String, String>>()
        FirCourse = dataProvider!!.getDynamicVal(query)
        if (position > 0) {
            code = validateNew!!.returnintValue(FirCourse!![position - 1]["TopicDIscussID"])
        }
        return code
    }

    /**
     * Only flag 66 is filtered, and only when regType is 320 or 321; every other flag or type gets
     * the unfiltered language 1 query.
     */
    private fun classListQuery(flag: Int): String {
        var query = "select * from MSTtopicDiscuss where Flag=" + flag + " and Language=1"
        if (flag == 66 && regType == 320) {
            query += " and TopicDIscussID=326"
        } else if (flag == 66 && regType == 321) {
            query += " and TopicDIscussID!=326 order by TopicDIscussID"
        }
        return query
    }

    /**
     * Returns 1 + the index of the last class row whose TopicDIscussID text equals pos, under the
     * current regType filter, or 0 when none matches.
     */
    fun returnClasspos(pos: Int, flag: Int): Int {
        var query = classListQuery(flag)
        var FirCourse: ArrayList<HashMap<String, String>> = java.util.ArrayList<HashMap<String, String>>()
        FirCourse = dataProvider!!.getDynamicVal(query)
        val cnt = FirCourse.size
        var position = 0

        for (i in 0 until cnt) {
            if (pos.toString() == FirCourse[i]["TopicDIscussID"].toString()) {

                position = i + 1
            }
        }
        return position
    }

    /**
     * Maps the selected position to the TopicDIscussIDNew of row position − 1. Select returns 0,
     * and an index outside the list is logged and also returns 0.
     */
    fun returnIDNew(spin: Spinner?, flag: Int): Int {

        var TopicDiscuss: ArrayList<MSTtopicDiscuss> = java.util.ArrayList<MSTtopicDiscuss>()
        TopicDiscuss = dataProvider!!.getMSTtopicDiscuss(global!!.getiGlobalLangID(), flag)
        var position = spin!!.selectedItemPosition
        if (position > 0) {
            position--
            try {
                return TopicDiscuss[position].topicDIscussIDNew
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return 0
    }
    /**
     * Same mapping as returnIDNew, but returns topicDIscussID, the value that
     * returnpositionNewEType matches when showData reloads the exam type.
     */
    fun returnIDNewEType(spin: Spinner?, flag: Int): Int {
        var TopicDiscuss: ArrayList<MSTtopicDiscuss> = java.util.ArrayList<MSTtopicDiscuss>()
        TopicDiscuss = dataProvider!!.getMSTtopicDiscuss(global!!.getiGlobalLangID(), flag)

        var position = spin!!.selectedItemPosition
        if (position > 0) {
            position--
            try {
                return TopicDiscuss[position].topicDIscussID
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return 0
    }

    // Back navigation is disabled on this screen.
    override fun onBackPressed() {}
}
