/*
 * Edits one child's enrolment for the school held in Global, and can also create a new child,
 * possibly from a door-to-door survey row. Set-up order matters in onCreate. The radio group
 * listeners and both lookup spinners are prepared before showData, because showData checks radio
 * buttons (which fires the listeners that set iComplete, iGender and iSameVillage) and looks up
 * spinner positions. Save runs checkValidation, then saveData: it inserts with a new child code,
 * or updates while carrying over stored columns the form does not show, and then opens the
 * preview.
 */
package com.zenmevia.educategirl

import android.app.Activity
import android.app.DatePickerDialog
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Spinner
import android.widget.TableRow
import android.widget.TextView

import com.zenmevia.dataprovider.DataProvider
import com.zenmevia.location.LocationGPS
import com.zenmevia.`object`.Tbl_mstLookup
import com.zenmevia.`object`.tblEnrolment
import com.zenmevia.utility.ValidateNew

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Enrolment form of one child of the school held in Global. Global's sGlobalUniqueChildCode
 * names the tblEnrolment row to edit; an empty code starts a new child. The "MyPrefLogin"
 * preferences tell where the form was opened from: dtdcontact (0 the student list, 1 a D2D
 * child picked in that list, whose tblDTD code is under "d2dchildcode", 2 the incomplete list,
 * 3 the rejected list), editablefew (1 leaves only the SR, Samagra, class and house fields
 * open) and iSynced (1 when the row was already uploaded, so the change is logged in
 * tblEnrolmentModified). Save stores the row and opens its preview, ChildDetailsShow.
 */
class ChildDetails : Activity() {

    /**
     * Reads enrolments, lookups and raw SQL results; every load and save on this screen goes
     * through it.
     */
    var dataprovider: DataProvider? = null
    var g: Global? = null
    var validate: ValidateNew? = null
    var locationGPS: LocationGPS? = null
    /**
     * The "MyPrefLogin" preferences: dtdcontact, d2dchildcode, editablefew and iSynced are read
     * here, and SealShow is written before the preview opens.
     */
    var sharedPreferences: SharedPreferences? = null
    var editor: SharedPreferences.Editor? = null

    var tVTitleBarName: TextView? = null
    var rgsrstatus: RadioGroup? = null
    var radiosrcomplete: RadioButton? = null
    var radiosrincomplete: RadioButton? = null
    var tblsrnumber: TableRow? = null
    var etSRnumber: EditText? = null
    var etchildID: EditText? = null
    var etchildName: EditText? = null
    var etchildlastName: EditText? = null
    var etfatherName: EditText? = null
    var etfatherlastName: EditText? = null
    var etmotherName: EditText? = null
    var tvchildDOB: TextView? = null
    var tvchildDOA: TextView? = null
    var rggender: RadioGroup? = null
    var radiomale: RadioButton? = null
    var radiofemale: RadioButton? = null
    var spinCategory: Spinner? = null
    var spinClass: Spinner? = null
    var etHouseno: EditText? = null
    var rgsamevillage: RadioGroup? = null
    var radiosamevillageyes: RadioButton? = null
    var radiosamevillageno: RadioButton? = null
    var tblothervillage: TableRow? = null
    var etothervillage: EditText? = null
    var btn_save: Button? = null
    var btn_previous: Button? = null

    /**
     * Holds the row loaded by showData. saveData reads its element 0 to keep the hidden columns of
     * an existing child unchanged.
     */
    var enrolment: ArrayList<tblEnrolment>? = ArrayList()
    /**
     * Caste categories from lookup "CAT"; entry i sits at spinner position i + 1, behind "Select".
     */
    var category: ArrayList<Tbl_mstLookup> = ArrayList()
    /**
     * Class list from lookup "ECL" in the set chosen by fillClass, indexed the same way as
     * category.
     */
    var classes: ArrayList<Tbl_mstLookup> = ArrayList()
    var adapter: ArrayAdapter<String?>? = null

    /**
     * 1 complete (SR number given), 2 incomplete; 0 until chosen.
     */
    var iComplete = 0
    /**
     * 1 male, 2 female, 0 none picked; set only by the gender radio group listener.
     */
    var iGender = 0

    /**
     * 1 the child lives in the school's village, 2 elsewhere (VillageName holds it).
     */
    var iSameVillage = 0
    /**
     * Non-empty when the child came from the D2D survey, either kept on the loaded row or taken
     * from "d2dchildcode"; saveData derives isDTD and the source from it.
     */
    var sD2DChildCode = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE)
        setContentView(R.layout.activity_child_details)
        window.setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title)

        // Private to this app; the screen that opens this form writes the flags read below.
        sharedPreferences = getSharedPreferences("MyPrefLogin", Context.MODE_PRIVATE)
        dataprovider = DataProvider(this)
        g = application as Global
        validate = ValidateNew(this)
        locationGPS = LocationGPS(this)
        locationGPS!!.getLastLocation()

        tVTitleBarName = findViewById<View>(R.id.tVTitleBarName) as TextView
        tVTitleBarName!!.visibility = View.VISIBLE
        tVTitleBarName!!.text = resources.getString(R.string.childdetails)

        rgsrstatus = findViewById<View>(R.id.rgsrstatus) as RadioGroup
        radiosrcomplete = findViewById<View>(R.id.radiosrcomplete) as RadioButton
        radiosrincomplete = findViewById<View>(R.id.radiosrincomplete) as RadioButton
        tblsrnumber = findViewById<View>(R.id.tblsrnumber) as TableRow
        etSRnumber = findViewById<View>(R.id.etSRnumber) as EditText
        etchildID = findViewById<View>(R.id.etchildID) as EditText
        etchildName = findViewById<View>(R.id.etchildName) as EditText
        etchildlastName = findViewById<View>(R.id.etchildlastName) as EditText
        etfatherName = findViewById<View>(R.id.etfatherName) as EditText
        etfatherlastName = findViewById<View>(R.id.etfatherlastName) as EditText
        etmotherName = findViewById<View>(R.id.etmotherName) as EditText
        tvchildDOB = findViewById<View>(R.id.tvchildDOB) as TextView
        tvchildDOA = findViewById<View>(R.id.tvchildDOA) as TextView
        rggender = findViewById<View>(R.id.rggender) as RadioGroup
        radiomale = findViewById<View>(R.id.radiomale) as RadioButton
        radiofemale = findViewById<View>(R.id.radiofemale) as RadioButton
        spinCategory = findViewById<View>(R.id.spinCategory) as Spinner
        spinClass = findViewById<View>(R.id.spinClass) as Spinner
        etHouseno = findViewById<View>(R.id.etHouseno) as EditText
        rgsamevillage = findViewById<View>(R.id.rgsamevillage) as RadioGroup
        radiosamevillageyes = findViewById<View>(R.id.radiosamevillageyes) as RadioButton
        radiosamevillageno = findViewById<View>(R.id.radiosamevillageno) as RadioButton
        tblothervillage = findViewById<View>(R.id.tblothervillage) as TableRow
        etothervillage = findViewById<View>(R.id.etothervillage) as EditText
        btn_save = findViewById<View>(R.id.btn_save) as Button
        btn_previous = findViewById<View>(R.id.btn_previous) as Button

        radiosrcomplete!!.setText(R.string.sr_complete)
        radiosrincomplete!!.setText(R.string.srincomplete)
        radiomale!!.setText(R.string.gendermale)
        radiofemale!!.setText(R.string.genderfemale)
        radiosamevillageyes!!.setText(R.string.yes)
        radiosamevillageno!!.setText(R.string.no)
        tblothervillage!!.visibility = View.GONE

        // Registered before showData so that checking a radio button in code also updates
        // iComplete and the SR number row.
        rgsrstatus!!.setOnCheckedChangeListener { _, _ ->
            // An incomplete SR has no number yet, so the number row is hidden and emptied.
            if (radiosrcomplete!!.isChecked) {
                iComplete = 1
                tblsrnumber!!.visibility = View.VISIBLE
            } else if (radiosrincomplete!!.isChecked) {
                iComplete = 2
                tblsrnumber!!.visibility = View.GONE
                etSRnumber!!.setText("")
            } else {
                iComplete = 0
            }
        }
        // Any change recomputes the value from both buttons, so clearing the group gives 0.
        rggender!!.setOnCheckedChangeListener { _, _ ->
            iGender = if (radiomale!!.isChecked) 1 else if (radiofemale!!.isChecked) 2 else 0
        }
        // Choosing "yes" empties the other-village text so a stale name is not saved; choosing
        // "no" shows the row where the name must be entered.
        rgsamevillage!!.setOnCheckedChangeListener { _, _ ->
            if (radiosamevillageyes!!.isChecked) {
                iSameVillage = 1
                tblothervillage!!.visibility = View.GONE
                etothervillage!!.setText("")
            } else if (radiosamevillageno!!.isChecked) {
                iSameVillage = 2
                tblothervillage!!.visibility = View.VISIBLE
            } else {
                iSameVillage = 0
            }
        }
        // Both dates are set only through the picker, which also refuses future dates.
        tvchildDOB!!.setOnClickListener { datePicker(tvchildDOB!!) }
        tvchildDOA!!.setOnClickListener { datePicker(tvchildDOA!!) }

        // Filled before showData, because returnPos looks codes up in these lists.
        fillCategory(spinCategory!!)
        fillClass(spinClass!!)

        btn_save!!.setOnClickListener {
            if (checkValidation() == 1) {
                saveData()
            }
        }
        // Goes back to the list chosen by the dtdcontact flag, closing this form first.
        btn_previous!!.setOnClickListener {
            finish()
            startActivity(Intent(this, returnList()))
        }

        // The admission date defaults to today; showData overwrites it when an enrolment is
        // loaded.
        tvchildDOA!!.text = validate!!.getdateCurrent()
        showData()
    }

    /**
     * Loads the enrolment named by Global, or for a new child picked from the D2D list the
     * tblDTD row named by "d2dchildcode".
     */
    fun showData() {
        // Loads the child named by Global's sGlobalUniqueChildCode. A non-empty result means this
        // is an edit, and the D2D prefill below is skipped.
        enrolment = dataprovider!!.getEnrolmentData(g!!.getsGlobalUniqueChildCode(), 1, "")
        if (enrolment != null && enrolment!!.size > 0) {
            val e = enrolment!![0]
            // Checking a button fires the listeners set up in onCreate, so iComplete, and further
            // down iGender and iSameVillage, take the stored values without being assigned here.
            if (e.getIsComplete() == 1) radiosrcomplete!!.isChecked = true else if (e.getIsComplete() == 2) radiosrincomplete!!.isChecked = true
            etSRnumber!!.setText(e.getSerial())
            etchildID!!.setText(e.getSamgraID())
            etchildName!!.setText(e.getChildNameH())
            etchildlastName!!.setText(e.getChildLastNameH())
            etfatherName!!.setText(e.getFatherNameH())
            etfatherlastName!!.setText(e.getFatherLastNameH())
            etmotherName!!.setText(e.getMotherName())
            tvchildDOB!!.text = validate!!.dayndateConverterWithTime(e.getDOB())
            tvchildDOA!!.text = validate!!.dayndateConverterWithTime(e.getEnrolmentDate())
            if (e.getGender() == 1) radiomale!!.isChecked = true else if (e.getGender() == 2) radiofemale!!.isChecked = true
            // A stored code that is not in the current list selects position 0, which
            // checkValidation then refuses until a real choice is made.
            spinCategory!!.setSelection(returnPos(category, e.getCategory()))
            spinClass!!.setSelection(returnPos(classes, e.getChildClass()))
            etHouseno!!.setText(e.getHouseNo())
            if (e.getIsSameVillage() == 1) radiosamevillageyes!!.isChecked = true else if (e.getIsSameVillage() == 2) radiosamevillageno!!.isChecked = true
            etothervillage!!.setText(e.getVillageName())
            sD2DChildCode = e.getD2dChildCode() ?: ""
            // A row already checked, sealed or synced keeps its identity fields.
            if (sharedPreferences!!.getInt("editablefew", 0) == 1) {
                etchildName!!.isEnabled = false
                etchildlastName!!.isEnabled = false
                etfatherName!!.isEnabled = false
                etfatherlastName!!.isEnabled = false
                etmotherName!!.isEnabled = false
                tvchildDOB!!.isEnabled = false
                radiomale!!.isEnabled = false
                radiofemale!!.isEnabled = false
                spinCategory!!.isEnabled = false
                tvchildDOA!!.isEnabled = false
                radiosamevillageyes!!.isEnabled = false
                radiosamevillageno!!.isEnabled = false
                etothervillage!!.isEnabled = false
            }
        } else if (sharedPreferences!!.getInt("dtdcontact", 0) == 1) {
            sD2DChildCode = sharedPreferences!!.getString("d2dchildcode", "") ?: ""
            // Doubling each single quote keeps the code inside the SQL string literal.
            val d2d = dataprovider!!.getDynamicVal(
                "select * from tblDTD where UniqueChildCode='" + sD2DChildCode.replace("'", "''") + "'"
            )
            if (d2d != null && d2d.size > 0) {
                etchildName!!.setText(d2d[0]["ChildName"])
                etfatherName!!.setText(d2d[0]["FathersName"])
                etHouseno!!.setText(d2d[0]["HHNo"])
                tvchildDOB!!.text = validate!!.dayndateConverterWithTime(d2d[0]["DOB"])
                // The survey's gender text is parsed; only 1 or 2 ticks a button, and that in turn
                // sets iGender.
                val gender = validate!!.returnintValue(d2d[0]["Gender"])
                if (gender == 1) radiomale!!.isChecked = true else if (gender == 2) radiofemale!!.isChecked = true
            }
        }
    }

    /**
     * Returns 1 when the form can be saved; otherwise shows the first missing entry and returns 0.
     */
    fun checkValidation(): Int {
        // The checks run in form order and stop at the first failure. For example, with "complete"
        // chosen and a blank SR number, only the enter-SR-number message appears. The duplicate
        // lookup runs only for a complete SR with a number.
        var msg = ""
        if (iComplete == 0) {
            msg = getString(R.string.selectsrnumber)
        } else if (iComplete == 1 && etSRnumber!!.text.toString().trim().isEmpty()) {
            msg = getString(R.string.entersrnumber)
        } else if (iComplete == 1 && isSerialTaken(etSRnumber!!.text.toString().trim())) {
            msg = getString(R.string.srnoalready)
        } else if (etchildName!!.text.toString().trim().isEmpty()) {
            msg = getString(R.string.enterchildname)
        } else if (etfatherName!!.text.toString().trim().isEmpty()) {
            msg = getString(R.string.enterfathername)
        } else if (tvchildDOB!!.text.toString().isEmpty()) {
            msg = getString(R.string.selectdob)
        } else if (iGender == 0) {
            msg = getString(R.string.selectgender)
        } else if (spinCategory!!.selectedItemPosition == 0) {
            msg = getString(R.string.selectcat)
        } else if (spinClass!!.selectedItemPosition == 0) {
            msg = getString(R.string.selectclass1)
        } else if (tvchildDOA!!.text.toString().isEmpty()) {
            msg = getString(R.string.str_validenrolldate)
        } else if (iSameVillage == 0) {
            msg = getString(R.string.selectsamevillage)
        } else if (iSameVillage == 2 && etothervillage!!.text.toString().trim().isEmpty()) {
            msg = getString(R.string.enterothervlg)
        }
        if (msg.isNotEmpty()) {
            validate!!.CustomAlertSaveIntent(this, msg)
            return 0
        }
        return 1
    }

    /**
     * True when another live enrolment of this school already has the SR number.
     */
    fun isSerialTaken(serial: String): Boolean {
        // Counts other rows with DeleteFlag 1 in the same school and with the same serial. The
        // child's own code is excluded, so re-saving an existing child with its unchanged number
        // passes.
        val list = dataprovider!!.getDynamicVal(
            "select UniqueChildCode from tblEnrolment where DeleteFlag=1 and SchoolCode='" +
                    g!!.getSchoolCode().replace("'", "''") + "' and Serial='" + serial.replace("'", "''") +
                    "' and UniqueChildCode<>'" + g!!.getsGlobalUniqueChildCode().replace("'", "''") + "'"
        )
        return list != null && list.size > 0
    }

    fun saveData() {
        val serial = etSRnumber!!.text.toString().trim()
        val samagra = etchildID!!.text.toString().trim()
        val childName = etchildName!!.text.toString().trim()
        val childLastName = etchildlastName!!.text.toString().trim()
        val fatherName = etfatherName!!.text.toString().trim()
        val fatherLastName = etfatherlastName!!.text.toString().trim()
        val motherName = etmotherName!!.text.toString().trim()
        // Dates are shown as dd-MM-yyyy and go through changeDateFormat before storage.
        val dob = validate!!.changeDateFormat(tvchildDOB!!.text.toString())
        val enrolDate = validate!!.changeDateFormat(tvchildDOA!!.text.toString())
        // checkValidation has already refused position 0, so the index is never -1. For example,
        // spinner position 3 reads category[2].
        val iCategory = category[spinCategory!!.selectedItemPosition - 1].getLookupCode()
        val iClass = classes[spinClass!!.selectedItemPosition - 1].getLookupCode()
        // The session is worked out when saving, through getYearBasedOnFinancialLogic, not taken
        // from the stored row.
        val session = validate!!.getYearBasedOnFinancialLogic().toString()
        val villageName = etothervillage!!.text.toString().trim()
        val latitude = locationGPS!!.getLatitude()
        val longitude = locationGPS!!.getLongitude()
        // 1 when a D2D code is known; it sets both the isDTD columns and, on insert, source 2.
        val isDTD = if (sD2DChildCode.isNotEmpty()) 1 else 0
        var childCode = g!!.getsGlobalUniqueChildCode()
        try {
            // An empty child code means a new child: a code is generated and the row inserted.
            if (childCode == null || childCode.isEmpty()) {
                childCode = validate!!.randomEnrolment()
                // Source 2 marks a child taken from the D2D list, 1 a direct entry.
                dataprovider!!.saveEnrolment(
                    childCode, serial, samagra, childName, childLastName, dob, iCategory,
                    fatherName, fatherLastName, enrolDate, iClass, iGender, 1, 1,
                    validate!!.getdate(), g!!.getSglobalUser(), validate!!.getdate(),
                    g!!.getsGlobalVillage(), session, g!!.getSchoolCode(),
                    childName, childLastName, fatherName, fatherLastName, iComplete,
                    isDTD, etHouseno!!.text.toString().trim(), if (isDTD == 1) 2 else 1,
                    iSameVillage, villageName, 0, "", 1, "", motherName, latitude, longitude,
                    isDTD, 0, "", 0
                )
                // A child taken from the D2D list stays open in tblDTD until the list row is mapped
                // to it (LinkAdapter), which marks it enrolled.
                g!!.setsGlobalUniqueChildCode(childCode)
            } else {
                // Logs the change in tblEnrolmentModified before the update, but only for a row
                // that has already been uploaded.
                if (sharedPreferences!!.getInt("iSynced", 0) == 1) {
                    validate!!.saveEnrollModified(this, "ChildDetails", childCode)
                }
                // Columns this form does not show are copied from the loaded row. When no row was
                // loaded, the defaults used are the same values an insert would write.
                val e = enrolment!!.getOrNull(0)
                dataprovider!!.updateEnrolment(
                    childCode, serial, samagra, childName, childLastName, dob, iCategory,
                    fatherName, fatherLastName, enrolDate, iClass, iGender,
                    validate!!.getdate(), session, e?.getCreatedate() ?: validate!!.getdate(),
                    validate!!.getdate(), g!!.getSglobalUser(),
                    childName, childLastName, fatherName, fatherLastName, iComplete,
                    e?.getIsDTD() ?: isDTD, etHouseno!!.text.toString().trim(), g!!.getSchoolCode(),
                    iSameVillage, villageName, e?.getReverseChild() ?: 0, e?.getTemporaryID() ?: "",
                    e?.getTBFC() ?: 1, e?.getEnTBcode() ?: "", motherName, latitude, longitude,
                    e?.getECategory() ?: 0, e?.getIncompleteReason() ?: "", e?.getSourceInfo() ?: 0
                )
            }
        } catch (ex: Exception) {
            // On any failure the stack trace is printed and the form stays open with no success
            // dialog.
            ex.printStackTrace()
            return
        }
        // Reached only after the insert or update returned without throwing.
        CustomAlertSave(resources.getString(R.string.savesuccessfully))
    }

    /**
     * OK opens the preview of the saved child, which returns here through its previous button.
     */
    fun CustomAlertSave(msg: String) {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val inflater = getSystemService(Activity.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val promptView = inflater.inflate(R.layout.dialogoklayout, null, false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setContentView(promptView)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val text = dialog.findViewById<View>(R.id.txt_alert_message) as TextView
        text.text = msg
        val button = dialog.findViewById<View>(R.id.btn_ok) as Button
        // SealShow is reset to 0 before the preview opens; this form finishes, so it is not left
        // on the back stack.
        button.setOnClickListener {
            dialog.dismiss()
            editor = sharedPreferences!!.edit()
            editor!!.putInt("SealShow", 0)
            editor!!.apply()
            finish()
            startActivity(Intent(this, ChildDetailsShow::class.java))
        }
        dialog.show()
    }

    /**
     * The list this form was opened from, as ChildDetailsShow picks it after saving.
     */
    fun returnList(): Class<*> {
        // For example, dtdcontact 3 returns RejectedList, while 0, 1 and any value not listed
        // return StudentDetailsList.
        return when (sharedPreferences!!.getInt("dtdcontact", 0)) {
            2 -> InCompleteList::class.java
            3 -> RejectedList::class.java
            else -> StudentDetailsList::class.java
        }
    }

    /**
     * Shows the picked date as dd-MM-yyyy; a future date is refused.
     */
    fun datePicker(tv: TextView) {
        val c = Calendar.getInstance()
        // DatePickerDialog and Calendar.set both use zero-based months, so the picked month passes
        // through unchanged.
        val picker = DatePickerDialog(this, { _, year, month, day ->
            val picked = Calendar.getInstance()
            picked.set(year, month, day)
            // The picked calendar keeps the clock time of the moment it was created. That is just
            // before the new instance it is compared with, so today is accepted and only a later
            // day is refused.
            if (picked.after(Calendar.getInstance())) {
                validate!!.CustomAlertSaveIntent(this, getString(R.string.nofuturedate))
            } else {
                tv.text = SimpleDateFormat("dd-MM-yyyy", Locale.US).format(picked.time)
            }
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH))
        picker.show()
    }

    fun fillCategory(spin: Spinner) {
        // A null lookup result becomes an empty list, leaving only "Select".
        category = dataprovider!!.getCombo("CAT", 2) ?: ArrayList()
        fillSpinner(spin, category)
    }

    /**
     * The class list follows ChildDetailsShow: set 3 for a school of management type 2 and level
     * 1 to 3, set 1 otherwise.
     */
    fun fillClass(spin: Spinner) {
        val schoolLevel = validate!!.returnintValue(
            dataprovider!!.getRecord("Select SchoolLevel from mstSchool where SchoolCode='" + g!!.getSchoolCode() + "'")
        )
        val management = validate!!.returnintValue(
            dataprovider!!.getRecord("Select ManagementType from mstSchool where SchoolCode='" + g!!.getSchoolCode() + "'")
        )
        // For example, management type 2 with level 2 loads ECL set 3, and management type 2 with
        // level 4 loads set 1. Both values come from separate mstSchool queries parsed by
        // returnintValue.
        classes = (if (management == 2 && (schoolLevel == 1 || schoolLevel == 2 || schoolLevel == 3))
            dataprovider!!.getCombo("ECL", 3) else dataprovider!!.getCombo("ECL", 1)) ?: ArrayList()
        fillSpinner(spin, classes)
    }

    fun fillSpinner(spin: Spinner, list: ArrayList<Tbl_mstLookup>) {
        // Index 0 holds the "Select" placeholder, and checkValidation refuses it as no choice.
        val values = arrayOfNulls<String?>(list.size + 1)
        values[0] = "Select"
        for (i in list.indices) {
            values[i + 1] = list[i].getDescription()
        }
        adapter = ArrayAdapter(this, R.layout.customspinner, values)
        spin.adapter = adapter
    }

    /**
     * Spinner position of the lookup code, 0 when it is not in the list.
     */
    fun returnPos(list: ArrayList<Tbl_mstLookup>, code: Int): Int {
        for (i in list.indices) {
            // For example, a code found at list index 2 returns 3, its position behind the
            // placeholder.
            if (list[i].getLookupCode() == code) return i + 1
        }
        return 0
    }

    override fun onBackPressed() {
        // Leaving is only through the previous button.
    }
}
