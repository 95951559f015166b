/*
 * Edits one out-of-school-girl identification and the girls listed under it. onCreate fills the
 * team-balika, meeting-type and individual-type spinners, wires the listeners, and then calls
 * showData to load the record named by Global's uniqueOOSGCode and fillChildGrid to list its
 * girls. Checking a radio button, whether done by the user or by showData, sets isFCTB or
 * iContactType and shows or hides the rows that depend on it. checkValidation and saveData read
 * those fields and the spinners. Each spinner position maps to its master row at position - 1, so
 * returnID, returnIDTB and the returnPosition methods query again and depend on the rows coming
 * back in the same order.
 */
package com.zenmevia.educategirl

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.GridView
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Spinner
import android.widget.TableRow
import android.widget.TextView

import com.zenmevia.adapter.OOSGChildAdapter
import com.zenmevia.dataprovider.DataProvider
import com.zenmevia.`object`.MSTtopicDiscuss
import com.zenmevia.`object`.tblChildOOSG
import com.zenmevia.`object`.tblOOSG
import com.zenmevia.utility.ValidateNew

/**
 * One identification of out-of-school girls in the village held in Global: who did it (FC or a
 * team balika), whether it was a meeting or an individual contact and of which kind, how many
 * girls were identified, and the girls themselves (tblChildOOSG, added through showpopup).
 * Global's uniqueOOSGCode names the tblOOSG row; an empty code starts a new one, which the first
 * save creates. A record can be changed only on its own activity day.
 */
class GirlsIdentification : Activity() {

    /**
     * Holds the village, user, language and the current identification and girl codes that this
     * screen reads and sets.
     */
    var global: Global? = null
    var dataProvider: DataProvider? = null
    var validate: ValidateNew? = null

    var tVTitleBarName: TextView? = null
    var btnMENU: ImageView? = null
    var tv_activitydate: TextView? = null
    var rgfctb: RadioGroup? = null
    var radiofc: RadioButton? = null
    var radiotb: RadioButton? = null
    var tbltbname: TableRow? = null
    var spin_tbname: Spinner? = null
    var rgcontacttype: RadioGroup? = null
    var radiomeeting: RadioButton? = null
    var radioindividual: RadioButton? = null
    var tblmeetingtype: TableRow? = null
    var spin_meetingtype: Spinner? = null
    var tblmeetingother: TableRow? = null
    var et_meetingother: EditText? = null
    var tblindividualtype: TableRow? = null
    var spin_individualtype: Spinner? = null
    var tblindividualother: TableRow? = null
    var et_individualother: EditText? = null
    var et_totalcioosg: EditText? = null
    var btn_save: Button? = null
    var btn_addgirl: Button? = null
    var btn_close: Button? = null
    var griddetails: GridView? = null
    /**
     * Reassigned by each fill method; each spinner keeps the adapter it was given.
     */
    var adapter: ArrayAdapter<String?>? = null

    /**
     * Only the first row is read, in showData.
     */
    var OOSG: ArrayList<tblOOSG>? = ArrayList()
    var childOOSG: ArrayList<tblChildOOSG>? = ArrayList()

    /**
     * 1 FC, 2 team balika; 0 until chosen.
     */
    var isFCTB = 0

    /**
     * 1 meeting, 2 individual contact; 0 until chosen.
     */
    var iContactType = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE)
        setContentView(R.layout.girlsidentification)
        window.setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title)
        global = application as Global
        dataProvider = DataProvider(this)
        validate = ValidateNew(this)

        tVTitleBarName = findViewById<View>(R.id.tVTitleBarName) as TextView
        tVTitleBarName!!.visibility = View.VISIBLE
        tVTitleBarName!!.text = resources.getString(R.string.girlidentification)
        btnMENU = findViewById<View>(R.id.btnMENU) as ImageView
        btnMENU!!.setBackgroundResource(R.drawable.homewht)
        btnMENU!!.visibility = View.VISIBLE

        tv_activitydate = findViewById<View>(R.id.tv_activitydate) as TextView
        rgfctb = findViewById<View>(R.id.rgfctb) as RadioGroup
        radiofc = findViewById<View>(R.id.radiofc) as RadioButton
        radiotb = findViewById<View>(R.id.radiotb) as RadioButton
        tbltbname = findViewById<View>(R.id.tbltbname) as TableRow
        spin_tbname = findViewById<View>(R.id.spin_tbname) as Spinner
        rgcontacttype = findViewById<View>(R.id.rgcontacttype) as RadioGroup
        radiomeeting = findViewById<View>(R.id.radiomeeting) as RadioButton
        radioindividual = findViewById<View>(R.id.radioindividual) as RadioButton
        tblmeetingtype = findViewById<View>(R.id.tblmeetingtype) as TableRow
        spin_meetingtype = findViewById<View>(R.id.spin_meetingtype) as Spinner
        tblmeetingother = findViewById<View>(R.id.tblmeetingother) as TableRow
        et_meetingother = findViewById<View>(R.id.et_meetingother) as EditText
        tblindividualtype = findViewById<View>(R.id.tblindividualtype) as TableRow
        spin_individualtype = findViewById<View>(R.id.spin_individualtype) as Spinner
        tblindividualother = findViewById<View>(R.id.tblindividualother) as TableRow
        et_individualother = findViewById<View>(R.id.et_individualother) as EditText
        et_totalcioosg = findViewById<View>(R.id.et_totalcioosg) as EditText
        btn_save = findViewById<View>(R.id.btn_save) as Button
        btn_addgirl = findViewById<View>(R.id.btn_addgirl) as Button
        btn_close = findViewById<View>(R.id.btn_close) as Button
        griddetails = findViewById<View>(R.id.griddetails) as GridView

        radiofc!!.setText(R.string.fc)
        radiotb!!.setText(R.string.tb)
        radiomeeting!!.setText(R.string.meeting)
        radioindividual!!.setText(R.string.individual)
        btn_addgirl!!.setText(R.string.add)
        // A new record shows today; showData replaces this with the stored date when a record is
        // loaded.
        tv_activitydate!!.text = validate!!.getdateCurrent()
        // The conditional rows open only once their choice is made.
        tbltbname!!.visibility = View.GONE
        tblmeetingtype!!.visibility = View.GONE
        tblmeetingother!!.visibility = View.GONE
        tblindividualtype!!.visibility = View.GONE
        tblindividualother!!.visibility = View.GONE
        // The lists are filled before showData runs, so the saved selections can be applied to
        // them.
        fillSpinnerTB(spin_tbname!!)
        // Flag 35 is the meeting-type list and flag 36 the individual-type list; returnID and
        // returnPosition must be given the same flag as the spinner they serve.
        fillTopic(spin_meetingtype!!, 35)
        fillTopic(spin_individualtype!!, 36)

        // Also fires when showData checks a radio button, so a loaded record sets isFCTB this way.
        rgfctb!!.setOnCheckedChangeListener { _, _ ->
            if (radiofc!!.isChecked) {
                isFCTB = 1
                tbltbname!!.visibility = View.GONE
                // Returning to "Select" makes returnIDTB give "" for an FC record.
                spin_tbname!!.setSelection(0)
            } else if (radiotb!!.isChecked) {
                isFCTB = 2
                tbltbname!!.visibility = View.VISIBLE
            } else {
                isFCTB = 0
            }
        }
        rgcontacttype!!.setOnCheckedChangeListener { _, _ ->
            // Only the chosen kind keeps its type; the other is reset so it is not saved.
            if (radiomeeting!!.isChecked) {
                iContactType = 1
                tblmeetingtype!!.visibility = View.VISIBLE
                tblindividualtype!!.visibility = View.GONE
                spin_individualtype!!.setSelection(0)
            } else if (radioindividual!!.isChecked) {
                iContactType = 2
                tblmeetingtype!!.visibility = View.GONE
                tblindividualtype!!.visibility = View.VISIBLE
                spin_meetingtype!!.setSelection(0)
            } else {
                iContactType = 0
            }
        }
        // Whenever the chosen type is not 148, the "other" text is cleared, so a stale "other"
        // name cannot be saved.
        spin_meetingtype!!.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Meeting type 148 is "other", which asks for its name.
                if (returnID(spin_meetingtype!!, 35) == 148) {
                    tblmeetingother!!.visibility = View.VISIBLE
                } else {
                    tblmeetingother!!.visibility = View.GONE
                    et_meetingother!!.setText("")
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
        spin_individualtype!!.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Individual type 153 is "other", which asks for who it was.
                if (returnID(spin_individualtype!!, 36) == 153) {
                    tblindividualother!!.visibility = View.VISIBLE
                } else {
                    tblindividualother!!.visibility = View.GONE
                    et_individualother!!.setText("")
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }

        btn_save!!.setOnClickListener {
            // checkValidation returns 1 only when no message was shown.
            if (checkValidation() == 1) {
                saveData()
            }
        }
        btn_addgirl!!.setOnClickListener {
            // Girls hang on the saved identification, so it must be saved first.
            if (global!!.getUniqueOOSGCode() == null || global!!.getUniqueOOSGCode().isEmpty()) {
                validate!!.CustomAlertSaveIntent(this, getString(R.string.savefirst))
            } else {
                // An empty child code makes the popup a new-girl form.
                global!!.setUniqueOOSGChildCode("")
                showpopup(1)
            }
        }
        // Both buttons leave to AddCIOOSGScreen.
        btnMENU!!.setOnClickListener { goBack() }
        btn_close!!.setOnClickListener { goBack() }

        // Called after the listeners are set, so the checks and selections made while loading also
        // set the fields and the dependent rows.
        showData()
        fillChildGrid()
    }

    fun goBack() {
        // This screen is finished, so AddCIOOSGScreen starts fresh.
        val intent = Intent(this, AddCIOOSGScreen::class.java)
        finish()
        startActivity(intent)
    }

    fun showData() {
        // If the result is null or has no rows, the form stays as set up for a new record.
        OOSG = dataProvider!!.getOOSGData(global!!.getUniqueOOSGCode())
        if (OOSG != null && OOSG!!.size > 0) {
            val o = OOSG!![0]
            tv_activitydate!!.text = validate!!.dayndateConverterWithTime(o.getActivityDate())
            if (o.getIsFCTB() == 1) radiofc!!.isChecked = true else if (o.getIsFCTB() == 2) radiotb!!.isChecked = true
            // returnPositionTB gives 0, the "Select" entry, when no team balika matches the stored
            // code.
            spin_tbname!!.setSelection(returnPositionTB(o.getTBCode()))
            if (o.getContactType() == 1) radiomeeting!!.isChecked = true else if (o.getContactType() == 2) radioindividual!!.isChecked = true
            // Unknown type ids map to position 0.
            spin_meetingtype!!.setSelection(returnPosition(35, o.getMeetingType()))
            et_meetingother!!.setText(o.getMeetingOther())
            spin_individualtype!!.setSelection(returnPosition(36, o.getIndividualType()))
            et_individualother!!.setText(o.getIndividualOther())
            et_totalcioosg!!.setText(o.getCIOOSG().toString())
            // Past days are shown only.
            if (validate!!.dayndateConverterWithTimeDownload(o.getActivityDate()) != validate!!.getdate()) {
                btn_save!!.visibility = View.GONE
                btn_addgirl!!.visibility = View.GONE
            }
        }
    }

    /**
     * Girls of this identification whose DeleteFlag is 1.
     */
    fun fillChildGrid() {
        // Mode 2 looks girls up by the identification code; showpopup uses mode 1 to look up one
        // girl by her own code.
        childOOSG = dataProvider!!.getChildOOSGData(global!!.getUniqueOOSGCode(), 2, global!!.getsGlobalVillage())
        // A null list gives an empty grid.
        griddetails!!.adapter = OOSGChildAdapter(this, childOOSG ?: ArrayList())
    }

    /**
     * Checks run in a fixed order and only the first failure is shown; the result is 1 when valid
     * and 0 otherwise.
     */
    fun checkValidation(): Int {
        var msg = ""
        if (isFCTB == 0) {
            msg = getString(R.string.selectfctb)
        } else if (isFCTB == 2 && spin_tbname!!.selectedItemPosition == 0) {
            msg = getString(R.string.selecttbname)
        } else if (iContactType == 0) {
            msg = getString(R.string.selectmeetingcheck)
        } else if (iContactType == 1 && spin_meetingtype!!.selectedItemPosition == 0) {
            msg = getString(R.string.selectmeetingtype)
        } else if (tblmeetingother!!.visibility == View.VISIBLE && et_meetingother!!.text.toString().trim().isEmpty()) {
            msg = getString(R.string.enterotherreason)
        } else if (iContactType == 2 && spin_individualtype!!.selectedItemPosition == 0) {
            msg = getString(R.string.selectindiother)
        } else if (tblindividualother!!.visibility == View.VISIBLE && et_individualother!!.text.toString().trim().isEmpty()) {
            msg = getString(R.string.enterotherreason)
        } else if (validate!!.returnintValue(et_totalcioosg!!.text.toString().trim()) <= 0) {
            msg = getString(R.string.selecttotalcioosg)
        }
        if (msg.isNotEmpty()) {
            validate!!.CustomAlertSaveIntent(this, msg)
            return 0
        }
        return 1
    }

    fun saveData() {
        // The kind not chosen had its spinner reset to "Select", so its ID comes out 0.
        val meetingType = returnID(spin_meetingtype!!, 35)
        val individualType = returnID(spin_individualtype!!, 36)
        val totalcioosg = validate!!.returnintValue(et_totalcioosg!!.text.toString().trim())
        val tbCode = returnIDTB(spin_tbname!!)
        if (global!!.getUniqueOOSGCode() == null || global!!.getUniqueOOSGCode().isEmpty()) {
            // The random code becomes the row's key; it is put into Global after the insert, so
            // later saves update this row and "Add" is enabled.
            val code = validate!!.random()
            dataProvider!!.saveOOSG(
                code, global!!.getsGlobalVillage(), validate!!.getdate(), iContactType, meetingType,
                et_meetingother!!.text.toString().trim(), individualType,
                et_individualother!!.text.toString().trim(), totalcioosg, validate!!.getdate(),
                global!!.getSglobalUser(), isFCTB, tbCode
            )
            global!!.setUniqueOOSGCode(code)
        } else {
            // The update is given no activity date, so the date set by the first save stays.
            dataProvider!!.updateOOSG(
                global!!.getUniqueOOSGCode(), global!!.getsGlobalVillage(), iContactType, meetingType,
                et_meetingother!!.text.toString().trim(), individualType,
                et_individualother!!.text.toString().trim(), totalcioosg, validate!!.getdate(),
                global!!.getSglobalUser(), isFCTB, tbCode
            )
        }
        validate!!.CustomAlertSaveIntent(this, getString(R.string.savesuccessfully))
    }

    /**
     * Form for one girl; Global's uniqueOOSGChildCode names her, empty for a new one. formData 1
     * lets her be saved, 2 only shows her (another day's or an uploaded record).
     */
    fun showpopup(formData: Int) {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val inflater = getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.showpopupchild, null, false)
        // The popup cannot be dismissed by tapping outside; only its close button or a successful
        // submit closes it.
        dialog.setCanceledOnTouchOutside(false)
        dialog.setContentView(view)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val et_childname = dialog.findViewById<View>(R.id.et_childname) as EditText
        val et_fathername = dialog.findViewById<View>(R.id.et_fathername) as EditText
        val rggender = dialog.findViewById<View>(R.id.rggender) as RadioGroup
        val radiofemale = dialog.findViewById<View>(R.id.radiofemale) as RadioButton
        val radiomale = dialog.findViewById<View>(R.id.radiomale) as RadioButton
        val et_landmark = dialog.findViewById<View>(R.id.et_landmark) as EditText
        val btn_submit = dialog.findViewById<View>(R.id.btn_submit) as Button
        val btn_closepopup = dialog.findViewById<View>(R.id.btn_close) as Button
        radiofemale.setText(R.string.genderfemale)
        radiomale.setText(R.string.gendermale)
        et_landmark.setHint(R.string.write_landmark)

        // With an empty child code the result is ignored by the test below, and the form opens
        // blank.
        val child = dataProvider!!.getChildOOSGData(global!!.getUniqueOOSGChildCode(), 1, global!!.getsGlobalVillage())
        if (global!!.getUniqueOOSGChildCode() != null && global!!.getUniqueOOSGChildCode().isNotEmpty() && child != null && child.size > 0) {
            et_childname.setText(child[0].getChildName())
            et_fathername.setText(child[0].getFatherName())
            if (child[0].getGender() == 2) radiofemale.isChecked = true else if (child[0].getGender() == 1) radiomale.isChecked = true
            et_landmark.setText(child[0].getLandmark())
        } else {
            // A new girl defaults to female. The gender check below fails only when a loaded
            // girl's gender is neither 1 nor 2, which leaves both radio buttons unchecked.
            radiofemale.isChecked = true
        }
        if (formData != 1) {
            // Any formData other than 1 makes the popup view-only.
            btn_submit.visibility = View.GONE
        }
        btn_closepopup.setOnClickListener { dialog.dismiss() }
        btn_submit.setOnClickListener {
            // 2 is female and 1 is male, the same values showpopup uses when loading.
            val gender = if (radiofemale.isChecked) 2 else if (radiomale.isChecked) 1 else 0
            if (et_childname.text.toString().trim().isEmpty()) {
                validate!!.CustomAlertSaveIntent(this, getString(R.string.entergirlname))
            } else if (et_fathername.text.toString().trim().isEmpty()) {
                validate!!.CustomAlertSaveIntent(this, getString(R.string.enterfathername))
            } else if (rggender.checkedRadioButtonId == -1) {
                validate!!.CustomAlertSaveIntent(this, getString(R.string.selectgender))
            } else {
                // A new girl gets a fresh random code, and her row is tied to the current
                // identification code.
                if (global!!.getUniqueOOSGChildCode() == null || global!!.getUniqueOOSGChildCode().isEmpty()) {
                    dataProvider!!.savechildOOSG(
                        validate!!.random(), global!!.getUniqueOOSGCode(),
                        et_childname.text.toString().trim(), et_fathername.text.toString().trim(), gender,
                        et_landmark.text.toString().trim(), validate!!.getdate(), global!!.getSglobalUser()
                    )
                } else {
                    dataProvider!!.updateChildOOSG(
                        global!!.getUniqueOOSGChildCode(), global!!.getUniqueOOSGCode(),
                        et_childname.text.toString().trim(), et_fathername.text.toString().trim(), gender,
                        et_landmark.text.toString().trim(), validate!!.getdate(), global!!.getSglobalUser()
                    )
                }
                dialog.dismiss()
                // The grid is reloaded so the saved girl appears at once.
                fillChildGrid()
            }
        }
        dialog.show()
    }

    /**
     * MSTtopicDiscuss rows of a flag in the app's language, behind a "Select" entry.
     */
    fun fillTopic(spin: Spinner, flag: Int) {
        // Names come in the language held in Global.
        val list: ArrayList<MSTtopicDiscuss> = dataProvider!!.getMSTtopicDiscuss(global!!.getiGlobalLangID(), flag)
        // The list size plus 1, so position 0 can hold "Select".
        val values = arrayOfNulls<String?>(list.size + 1)
        values[0] = "Select"
        for (i in list.indices) {
            values[i + 1] = list[i].getTopicDiscussName()
        }
        adapter = ArrayAdapter(this, R.layout.customspinner, values)
        spin.adapter = adapter
    }

    fun returnID(spin: Spinner, flag: Int): Int {
        val list = dataProvider!!.getMSTtopicDiscuss(global!!.getiGlobalLangID(), flag)
        val pos = spin.selectedItemPosition
        // Example: position 3 gives list[2]'s ID; position 0, or one beyond the list, gives 0.
        return if (pos > 0 && pos <= list.size) list[pos - 1].getTopicDIscussID() else 0
    }

    fun returnPosition(flag: Int, id: Int): Int {
        val list = dataProvider!!.getMSTtopicDiscuss(global!!.getiGlobalLangID(), flag)
        for (i in list.indices) {
            // The inverse of returnID: the list index + 1 is the spinner position.
            if (list[i].getTopicDIscussID() == id) return i + 1
        }
        return 0
    }

    fun fillSpinnerTB(spin: Spinner) {
        // The team balikas of Global's village; each row's TBName is shown.
        val tb = dataProvider!!.getDynamicVal("select * from mstTeamBalika Where VillageCode='" + global!!.getsGlobalVillage() + "'")
        // A null result leaves only "Select".
        val values = arrayOfNulls<String?>((tb?.size ?: 0) + 1)
        values[0] = "Select"
        if (tb != null) {
            for (i in tb.indices) {
                values[i + 1] = tb[i]["TBName"]
            }
        }
        adapter = ArrayAdapter(this, R.layout.customspinner, values)
        spin.adapter = adapter
    }

    fun returnIDTB(spin: Spinner): String {
        val tb = dataProvider!!.getDynamicVal("select * from mstTeamBalika Where VillageCode='" + global!!.getsGlobalVillage() + "'")
        val pos = spin.selectedItemPosition
        // Gives the TBCode of the chosen row, or "" for "Select", a null result or a missing code.
        return if (tb != null && pos > 0 && pos <= tb.size) tb[pos - 1]["TBCode"] ?: "" else ""
    }

    fun returnPositionTB(tbCode: String?): Int {
        val tb = dataProvider!!.getDynamicVal("select * from mstTeamBalika Where VillageCode='" + global!!.getsGlobalVillage() + "'")
        if (tb != null) {
            for (i in tb.indices) {
                // A null or unknown code matches no row and gives 0.
                if (tb[i]["TBCode"] == tbCode) return i + 1
            }
        }
        return 0
    }

    override fun onBackPressed() {
        // Leaving is only through the home or close buttons.
    }
}
