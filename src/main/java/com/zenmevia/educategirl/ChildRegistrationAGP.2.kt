package com.zenmevia.educategirl

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.AdapterView
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TableRow
import android.widget.TextView

import com.zenmevia.dataprovider.DataProvider
import com.zenmevia.location.LocationGPS
import com.zenmevia.utility.ValidateNew

/**
 * Registration form screen. onCreate binds the views, fills every spinner, then attaches listeners
 * that show, hide and clear dependent rows. showData() runs last.
 */
class ChildRegistrationAGP : Activity() {

    private var llsubjects: LinearLayout? = null
    private var tv_registrationdate: TextView? = null
    private var txtvillagename: TextView? = null
    private var etdob: EditText? = null
    private var spin_kishorivlg: Spinner? = null
    private var tblsmartphone: TableRow? = null
    private var etappID: EditText? = null
    private var spin_havesmartph: Spinner? = null
    private var spin_havewhatsapp: Spinner? = null
    private var spin_gender: Spinner? = null
    private var spin_dobavailability: Spinner? = null
    private var spin_examtype: Spinner? = null
    private var spin_category: Spinner? = null
    private var etschoolname: EditText? = null
    private var spin_class: Spinner? = null
    private var tblschoolname: TableRow? = null
    private var tv_camp: TextView? = null
    private var campName: String? = ""
    private var subcampName: String? = ""
    private var SubCampID: Int = 0
    private var locationGPS: LocationGPS? = null

    private var spin_regtype: Spinner? = null
    private var isEdit: Int = 0
    private var spin_subject1: Spinner? = null

    private var spin_subject2: Spinner? = null

    private var spin_subject3: Spinner? = null

    private var spin_subject4: Spinner? = null

    private var spin_subject5: Spinner? = null

    private var spin_subject6: Spinner? = null

    private var spin_subject7: Spinner? = null

    private var tbletdob: TableRow? = null
    private var tbltvdob: TableRow? = null
    private var tvdob: TextView? = null
    private var tv_subcamp: TextView? = null

    private var tblothervlg: TableRow? = null
    private var tv_enrolldate: TextView? = null
    private var spin_campenrolled: Spinner? = null

    private var et_childname: EditText? = null
    private var et_fathername: EditText? = null
    private var et_mothername: EditText? = null
    private var et_othervlg: EditText? = null
    private var et_mobileno: EditText? = null
    private var et_mauhalla: EditText? = null
    private var et_hhno: EditText? = null
    private var tvwt: TextView? = null
    private var btn_save: Button? = null
    private var btn_close: Button? = null
    private lateinit var tVTitleBarName: TextView
    private lateinit var dataProvider: DataProvider
    private lateinit var global: Global
    private lateinit var validateNew: ValidateNew
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requestWindowFeature must be called before setContentView, or Android throws.
        // setFeatureInt can only apply the custom title layout after the content is set.
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE)
        setContentView(R.layout.childregistrationagp)
        window.setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title)
        dataProvider=DataProvider(this)
        validateNew= ValidateNew(this)
        global = application as Global
        locationGPS= LocationGPS(this)
        // Asks for the last known location as the screen opens, before any field is filled.
        locationGPS!!.getLastLocation()
        tVTitleBarName = findViewById<View>(R.id.tVTitleBarName) as TextView
        tVTitleBarName.visibility = View.VISIBLE
        tVTitleBarName.text = resources.getString(R.string.childregistration)

        txtvillagename=findViewById(R.id.txtvillagename)

        btn_save =findViewById(R.id.btn_save)
        btn_close =findViewById(R.id.btn_close)
        btn_save!!.setOnClickListener {
            // saveData runs only when validation() returns 0. Any other value leaves the form
            // open.
            if(validation()==0)
            {
                saveData()
            }
        }
        btn_close!!.setOnClickListener {
            // finish() only schedules this screen to close, so the startActivity call below still
            // launches. It opens a new AddChildRegistrationAGP instead of going back through the
            // back stack.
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
        var village=returnVillage(global!!.getsGlobalVillage())
        txtvillagename!!.setText(village)
        // The registration date defaults to today. Tapping it lets the user pick another date.
        tv_registrationdate!!.setText(validateNew!!.getdateCurrent())
        tv_registrationdate!!.setOnClickListener {
            datapick()
        }

        val extras = intent.extras
        // Without extras, campName and subcampName stay "" and SubCampID stays 0. getString
        // returns null for a missing key, which is why the names are nullable.
        if (extras != null) {
            campName = extras.getString("CampName")
            subcampName = extras.getString("SubCampName")
            SubCampID=extras.getInt("SubCampID")

        }
        // Adapters must be filled before any setSelection call below. spin_gender and the
        // listeners read positions that only exist once a spinner has items.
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

        // Gender is fixed at position 2 of the fillGender list and locked. Reordering that list
        // changes the saved gender.
        spin_gender?.setSelection(2)
        spin_gender?.isEnabled=false

        spin_kishorivlg?.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener{
             override fun onNothingSelected(parent: AdapterView<*>?) {

             }
             override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                 // Position 2 reveals the other-village row. Every other choice hides it and
                 // clears its text, so a hidden, stale name is never kept.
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
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Position 2 reveals the smartphone row. Every other choice hides it and resets
                // the smartphone spinner to its first entry.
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
                // Checks only when the field loses focus. An empty number raises no alert here.
                // Any non-empty entry shorter than 10 characters does.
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
                // Position 1 shows the picked-date row and any other positive position shows the
                // typed-date field. Each branch clears the hidden field, so at most one
                // date-of-birth source holds a value.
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
                    // Position 0 hides both date-of-birth rows and clears both values.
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
                // Position 0 keeps the previous registration type, because only positions above 0
                // are mapped through returnclassid.
                if (i  > 0) {
                    setRegType(returnclassid(i,65))
                }

                // Outside edit mode, a new registration type drops the stored class position. In
                // edit mode the saved class survives this first callback so it can be re-selected
                // below.
                if (isEdit()==0){
                    setSClass(0)
                }
                // Type 320 shows the subject slots and hides the school name. It uses class list
                // variant 1.
                if (getRegType()== 320) {
                    llsubjects!!.visibility=View.VISIBLE
                    tblschoolname!!.setVisibility(View.GONE)
                    etschoolname!!.setText("")
                    // The class adapter is rebuilt for the type before getSClass() is applied.
                    // getSClass() is a position in that rebuilt list, so it must be valid for it.
                    fillSpin(spin_class,66,1)
                    spin_class!!.setSelection(getSClass())

                } else if (getRegType() == 321) {
                    llsubjects!!.visibility=View.GONE
                    // Resetting each subject spinner to position 0 lets that slot's own listener
                    // clear its stored code, so hidden subjects are not kept.
                    spin_subject1!!.setSelection(0)
                    spin_subject2!!.setSelection(0)
                    spin_subject3!!.setSelection(0)
                    spin_subject4!!.setSelection(0)
                    spin_subject5!!.setSelection(0)
                    spin_subject6!!.setSelection(0)
                    spin_subject7!!.setSelection(0)
                    tblschoolname!!.setVisibility(View.VISIBLE)
                    fillSpin(spin_class,66,2)
                    spin_class!!.setSelection(getSClass())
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
                // Edit mode is cleared after the first pass. Later changes by the user then reset
                // the class as a fresh entry does.
                if(isEdit()==1){
                    setEdit(0)
                }

            }
            override fun onNothingSelected(parent: AdapterView<*>?) {

            }

        }
        )

        spin_class?.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, i: Int, l: Long) {
                // The stored class id comes from the spinner position through returnclassid with
                // 66. Position 0 stores 0.
                setIClass(if (spin_class!!.selectedItemPosition > 0) returnclassid(spin_class!!.selectedItemPosition,66) else 0)
            }
            override fun onNothingSelected(parent: AdapterView<*>?) {

            }

        }
        )

        spin_subject1?.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                if (position > 0) {
                    // The stored code comes from returnSubjects(position), not from the position
                    // itself.
                    setSub1code(returnSubjects(position))

                    // Reject a subject that is already chosen in another slot
                    if(getSub1code() == getSub2code() || getSub1code() == getSub3code() ||
                        getSub1code() == getSub4code() || getSub1code() == getSub5code()||
                        getSub1code() == getSub6code() || getSub1code() == getSub7code()){

                        validateNew!!.CustomAlertSaveIntent(this@ChildRegistrationAGP,
                            "आपने पहले ही इस विषय का चयन कर लिया है")

                        // setSelection(0) fires this listener again with position 0.
                        // setSub1code(0) clears the code at once, so the other slots stop seeing
                        // the duplicate before that callback.
                        spin_subject1!!.setSelection(0)
                        setSub1code(0)
                    }


                } else {
                    // An empty slot stores 0.
                    setSub1code(0)

                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {

            }
        })

        // Slots 2 to 7 follow the same rule as slot 1. Each one checks its code against the other
        // six and empties itself on a clash.
        spin_subject2?.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                if (position > 0) {
                    setSub2code(returnSubjects(position))

                    if(getSub2code() == getSub1code() || getSub2code() == getSub3code() ||
                        getSub2code() == getSub4code() || getSub2code() == getSub5code()||
                        getSub2code() == getSub6code() || getSub2code() == getSub7code()){

                        validateNew!!.CustomAlertSaveIntent(this@ChildRegistrationAGP,
                            "आपने पहले ही इस विषय का चयन कर लिया है")

                        spin_subject2!!.setSelection(0)
                        setSub2code(0)
                    }
                } else {
                    setSub2code(0)
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        })

        spin_subject3?.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                if (position > 0) {
                    setSub3code(returnSubjects(position))

                    if(getSub3code() == getSub1code() || getSub3code() == getSub2code() ||
                        getSub3code() == getSub4code() || getSub3code() == getSub5code()||
                        getSub3code() == getSub6code() || getSub3code() == getSub7code()){

                        validateNew!!.CustomAlertSaveIntent(this@ChildRegistrationAGP,
                            "आपने पहले ही इस विषय का चयन कर लिया है")

                        spin_subject3!!.setSelection(0)
                        setSub3code(0)
                    }

                } else {
                    setSub3code(0)
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        })

        spin_subject4?.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                if (position > 0) {

                    setSub4code(returnSubjects(position))

                    if(getSub4code() == getSub1code() || getSub4code() == getSub2code() ||
                        getSub4code() == getSub3code() || getSub4code() == getSub5code()||
                        getSub4code() == getSub6code() || getSub4code() == getSub7code()){

                        validateNew!!.CustomAlertSaveIntent(this@ChildRegistrationAGP,
                            "आपने पहले ही इस विषय का चयन कर लिया है")

                        spin_subject4!!.setSelection(0)
                        setSub4code(0)
                    }
                } else {
                    setSub4code(0)

                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {

            }
        })

        spin_subject5?.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View, position: Int, id: Long) {
                if (position > 0) {
                    setSub5code(returnSubjects(position))
                    if(getSub5code() == getSub1code() || getSub5code() == getSub2code() ||
                        getSub5code() == getSub3code() || getSub5code() == getSub4code()||
                        getSub5code() == getSub6code() || getSub5code() == getSub7code()){

                        validateNew!!.CustomAlertSaveIntent(this@ChildRegistrationAGP,
                            "आपने पहले ही इस विषय का चयन कर लिया है")

                        spin_subject5!!.setSelection(0)
                        setSub5code(0)
                    }
                } else {
                    setSub5code(0)

                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {

            }
        })

        spin_subject6?.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View, position: Int, id: Long) {
                if (position > 0) {
                    setSub6code(returnSubjects(position))
                    if(getSub6code() == getSub1code() || getSub6code() == getSub2code() ||
                        getSub6code() == getSub3code() || getSub6code() == getSub4code()||
                        getSub6code() == getSub5code() || getSub6code() == getSub7code()){

                        validateNew!!.CustomAlertSaveIntent(this@ChildRegistrationAGP,
                            "आपने पहले ही इस विषय का चयन कर लिया है")

                        spin_subject6!!.setSelection(0)
                        setSub6code(0)
                    }
                } else {
                    setSub6code(0)

                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        })

        spin_subject7?.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                if (position > 0) {
                    setSub7code(returnSubjects(position))
                    if(getSub7code() == getSub1code() || getSub7code() == getSub2code() ||
                        getSub7code() == getSub3code() || getSub7code() == getSub4code()||
                        getSub7code() == getSub5code() || getSub7code() == getSub6code()){

                        validateNew!!.CustomAlertSaveIntent(this@ChildRegistrationAGP,
                            "आपने पहले ही इस विषय का चयन कर लिया है")

                        spin_subject7!!.setSelection(0)
                        setSub7code(0)
                    }
                } else {
                    setSub7code(0)

                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        })
        spin_examtype?.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, i: Int, l: Long) {
                // Exam type position 3 sets the new flag to 1. Every other position, including 0,
                // sets it to 0.
                setNewFlag(if ((i == 3)) 1 else 0)
            }
            override fun onNothingSelected(adapterView: AdapterView<*>?) {

            }

        }
        )
    // Runs only after every adapter and listener is in place.
    showData()
    }

}
