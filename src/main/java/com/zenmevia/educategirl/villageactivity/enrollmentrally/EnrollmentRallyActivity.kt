/*
 * Records one enrollment rally for the village held in `Global` on the activity date read from
 * shared preferences, and can also edit or soft-delete that rally. `onCreate` binds the views and
 * fills two lookup checkbox grids (flags PR2 and PR5) and the school spinner. It then calls
 * `showData`, which loads a saved `tblEnrollmentRally` row with DeleteFlag 1 and fills the form
 * from it. Submit runs `checkValidation`, then `saveVillage` writes the village activity row, then
 * `saveData` inserts or updates the rally row keyed by `uniqueCodeRally`. The fields `isFCTB`,
 * `isTypeRally`, `sScl` and the two "other" flags hold the form state that the listeners set and
 * the save and validation methods read.
 */
package com.zenmevia.educategirl.villageactivity.enrollmentrally

import android.app.Activity
import android.app.Dialog
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.CheckBox
import android.widget.DatePicker
import android.widget.EditText
import android.widget.GridView
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Spinner
import android.widget.TableRow
import android.widget.TextView

import com.zenmevia.dataprovider.DataProvider
import com.zenmevia.educategirl.Constant
import com.zenmevia.educategirl.Global
import com.zenmevia.educategirl.R
import com.zenmevia.educategirl.Village_New
import com.zenmevia.location.LocationGPS
import com.zenmevia.utility.Common
import com.zenmevia.utility.ValidateNew

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.Locale

class EnrollmentRallyActivity : Activity() {
    var spin_school: Spinner? = null
    var tvtotal: TextView? = null
    var imgdelete: ImageView? = null
    var tvadultwomen: EditText? = null
    var tvtotalchildrn: EditText? = null
    var tvadultmen: EditText? = null
    var tv_attdate: TextView? = null
    var btn_close: Button? = null
    var tblSchool: TableRow? = null
    var adapter: ArrayAdapter<String>? = null
    var btnsubmit: Button? = null
    var keyPersonPresentRallyGridView: GridView? = null
    var egMemPresentRallyGridView: GridView? = null
    var g: Global? = null
    var radioplnedOrg: RadioButton? = null
    var radioplnedScol: RadioButton? = null
    var radioargMtg: RadioGroup? = null
    var radiorallyType: RadioGroup? = null
    var radiobpo: RadioButton? = null
    var radiofc: RadioButton? = null
    var rowotheregMemPresentRally: TableRow? = null
    var otheregMemPresentRally: EditText? = null
    var rowotherkeyPersonPresentRally: TableRow? = null
    var otherkeyPersonPresentRally: EditText? = null
    /**
     * Rally type from `radiorallyType`: 0 none, 1 for `radioplnedScol` (shows the school row), 2
     * for `radioplnedOrg` (hides it and resets the spinner). It is saved as RallyType.
     */
    var isTypeRally = 0
    /**
     * Organizer choice: 0 none, 1 for `radiofc`, 2 for `radiobpo`. It is saved as FcBpo in the
     * rally row and as RallyFCBPO in the village activity row.
     */
    var isFCTB = 0
    var AttDate: String = ""
    /**
     * Rows of mstSchool for the village. They sit one position behind the spinner entries, because
     * entry 0 is "Select".
     */
    var mstscl: ArrayList<HashMap<String, String>>? = ArrayList()
    var sqlSchool = ""
    var common: Common? = null
    var validate: ValidateNew? = null
    /**
     * SchoolCode of the chosen spinner entry, or an empty string while "Select" is chosen.
     */
    var sScl: String? = ""
    var dataprovider: DataProvider? = null
    /**
     * Read from shared preferences under `Constant.strDateOOSC`. `saveVillage` uses it as the
     * CreatedOn value for the village activity row.
     */
    var strDate: String? = ""
    /**
     * Activity date read from shared preferences. It is passed through `dayndateConverter` before
     * it is used as ActivityDate in the rally table, but it is written unconverted into
     * tblActivityUpdate_Village.
     */
    var sdate: String? = ""
    /**
     * An empty value makes `saveData` insert a new row. `showData` fills it from an existing row,
     * and then `saveData` updates that row and `customAlertDelete` targets it.
     */
    var uniqueCodeRally: String = ""
    /**
     * Set to 1 by `showData` when a saved rally exists. The close button then leaves without
     * asking.
     */
    var iShow = 0
    var datepic: Dialog? = null
    var datetext: DatePicker? = null
    /**
     * Set to 1 by `visibleotherEGMemPresentRally` while the grid child at index 7 is checked. This
     * makes the free-text field required in `checkValidation`.
     */
    var iothercheckedegMemPresentRally = 0
    /**
     * Same role as above for the key-person grid, where the watched child is at index 9.
     */
    var iothercheckedkeyPresentRally = 0
    var locationGPS: LocationGPS? = null
    var tvweight: TextView? = null
    var tvweightdlt: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A custom title must be requested before `setContentView`, and `setFeatureInt` must come
        // after it, or the window rejects the feature.
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE)
        setContentView(R.layout.activity_enrollment_rally)
        window.setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title)
        val txtHeader = findViewById<TextView>(R.id.tVTitleBarName)
        txtHeader.text = resources.getString(R.string.enrollment_rally)
        dataprovider = DataProvider(this)
        g = application as Global
        validate = ValidateNew(this)
        common = Common(this)
        strDate = validate!!.RetriveSharepreferenceString(Constant.strDateOOSC)
        sdate = validate!!.RetriveSharepreferenceString(Constant.sdateOOSC)
        egMemPresentRallyGridView = findViewById(R.id.egMemPresentRallyGridView)
        egMemPresentRallyGridView!!.isFocusable = false
        keyPersonPresentRallyGridView = findViewById(R.id.keyPersonPresentRallyGridView)
        keyPersonPresentRallyGridView!!.isFocusable = false
        // All schools of the current village. `fillSchool` and `returnSchoolpos` both run this
        // query, so the spinner positions and the lookup positions line up.
        sqlSchool =
                "select * from mstSchool where VillageCode='${g!!.sGlobalVillage}'"
        radioargMtg = findViewById(R.id.radioargMtg)
        radiofc = findViewById(R.id.radiomeetfc)
        radiobpo = findViewById(R.id.radiomeetbpo)
        radiorallyType = findViewById(R.id.radiorallyType)
        radioplnedScol = findViewById(R.id.radioplnedScol)
        radioplnedOrg = findViewById(R.id.radioplnedOrg)
        btnsubmit = findViewById(R.id.btn_submit)
        btn_close = findViewById(R.id.btn_close)
        tv_attdate = findViewById(R.id.tv_attdate)
        otheregMemPresentRally = findViewById(R.id.otheregMemPresentRally)
        otherkeyPersonPresentRally = findViewById(R.id.otherkeyPersonPresentRally)
        tvtotalchildrn = findViewById(R.id.tvtotalchildrn)
        tvadultmen = findViewById(R.id.tvadultmen)
        tvadultwomen = findViewById(R.id.tvadultwomen)
        tvtotal = findViewById(R.id.tvtotal)
        rowotheregMemPresentRally = findViewById(R.id.rowotheregMemPresentRally)
        rowotherkeyPersonPresentRally = findViewById(R.id.rowotherkeyPersonPresentRally)
        tblSchool = findViewById(R.id.tblSchool)
        spin_school = findViewById(R.id.spin_school)
        tvweight = findViewById(R.id.tvweight)
        tvweightdlt = findViewById(R.id.tvweightdlt)
        imgdelete = findViewById(R.id.imgdelete)
        locationGPS = LocationGPS(this)
        // Asks for the last known position early, so the latitude and longitude are ready when
        // `saveData` inserts a new row.
        locationGPS!!.getLastLocation()
        // Must run after `radiofc` is looked up, because it may hide that button.
        checkDateVisibility(sdate!!)

        AttDate = validate!!.getdateCurrent()
        tv_attdate!!.text = AttDate
        // FC locks the date field to today and greys it out. BPO unlocks it so the user can choose
        // a date. Clearing both buttons resets `isFCTB` to 0 but leaves the field's enabled state
        // as it was.
        radioargMtg!!.setOnCheckedChangeListener { _, _ ->

            if (radiofc!!.isChecked) {
                tv_attdate!!.setBackgroundResource(R.drawable.sheet_grey_bg_new)
                tv_attdate!!.isEnabled = false
                isFCTB = 1
                tv_attdate!!.text = validate!!.getdateCurrent()
            } else if (radiobpo!!.isChecked) {
                tv_attdate!!.setBackgroundResource(R.drawable.sheet)
                isFCTB = 2
                tv_attdate!!.isEnabled = true
            } else {
                tv_attdate!!.setBackgroundResource(R.drawable.sheet)
                isFCTB = 0
            }
        }

        // Runs once at creation while `isFCTB` is still 0, so the date cannot be tapped until BPO
        // is chosen.
        if (isFCTB == 1 || isFCTB == 0) {
            tv_attdate!!.isEnabled = false
        } else {
            tv_attdate!!.isEnabled = true
        }

        // Choosing the organization type hides the school row and moves the spinner back to
        // "Select". `checkValidation` then skips the school check, because it tests the row's
        // visibility.
        radiorallyType!!.setOnCheckedChangeListener { _, _ ->
            if (radioplnedScol!!.isChecked) {
                isTypeRally = 1
                tblSchool!!.visibility = View.VISIBLE
            } else if (radioplnedOrg!!.isChecked) {
                isTypeRally = 2
                tblSchool!!.visibility = View.GONE
                spin_school!!.setSelection(0)
            } else {
                isTypeRally = 0
            }
        }

        tv_attdate!!.setOnClickListener { datepick() }
        // Recomputes the total on every edit of the three count fields, so `tvtotal` always shows
        // their sum.
        val textwatch = object : TextWatcher {

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                calculateTotal()
            }
            override fun afterTextChanged(s: Editable?) {

            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }
        }


        // `checkValidation` returns 0 only when every check passes. `saveVillage` runs first, so a
        // village activity ID exists in `Global` before the rally row is saved. `saveData` ends
        // with a dialog that leaves the screen.
        btnsubmit!!.setOnClickListener {
            val post = checkValidation()
            if (post == 0) {
                saveVillage()
                saveData()
            }
        }

        btn_close!!.setOnClickListener {
            // A saved rally (`iShow` 1) leaves at once. A new entry asks for confirmation only
            // when both radio groups have a choice; otherwise nothing would be lost by leaving.
            if (iShow == 0) {
                if (isFCTB > 0 && isTypeRally > 0) {
                    CustomAlertClose(getString(R.string.datanotsavedvlg))
                } else {
                    val intent = Intent(this, Village_New::class.java)
                    finish()
                    startActivity(intent)
                }
            } else {
                val intent = Intent(this, Village_New::class.java)
                finish()
                startActivity(intent)
            }
        }
        // Stays hidden for a new entry. `showData` shows it when a saved row is found.
        imgdelete!!.visibility = View.GONE
        imgdelete!!.setOnClickListener {
            customAlertDelete()
        }
        // The grids are filled first with no selection, so a new entry works. `showData` fills
        // them again with the saved code lists if a row exists.
        fillEGMemPresentRally("", "PR2")
        fillKeyPersonPresentRally("", "PR5")
        tvtotalchildrn!!.addTextChangedListener(textwatch)
        tvadultmen!!.addTextChangedListener(textwatch)
        tvadultwomen!!.addTextChangedListener(textwatch)
        // `fillSchool` has to set the spinner adapter before `showData` picks a spinner position
        // through `returnSchoolpos`.
        fillSchool()
        showData()

    }

    fun showData() {
        var arrayvillList = ArrayList<HashMap<String, String>>()
        val villageCode = g!!.sGlobalVillage
        // Loads the live (DeleteFlag 1) rally for this village on the converted activity date.
        // `saveData` writes ActivityDate with the same conversion, so the two match.
        val sqlEnrollmentRally = "SELECT * FROM tblEnrollmentRally WHERE VillageCode = '$villageCode'" +
                " AND ActivityDate = '${validate!!.dayndateConverter(sdate)}'" +
                " AND DeleteFlag = 1"

        arrayvillList = dataprovider!!.getDynamicVal(sqlEnrollmentRally)
        if (!arrayvillList.isEmpty()) {
            iShow = 1
            uniqueCodeRally = validate!!.returnStringValue(arrayvillList.get(0).get("UniqueCode"))
            imgdelete!!.visibility = View.VISIBLE
            // A row that was not created today becomes read-only: submit, its labels and delete
            // are hidden. Only the date part of CreateDate is compared, after
            // `dayndateConverterWithTime`.
            val currentdate = validate!!.getdateCurrent()
            val createDate = validate!!.dayndateConverterWithTime(arrayvillList.get(0).get("CreateDate"))
            if (currentdate != createDate) {
                btnsubmit!!.visibility = View.GONE
                tvweight!!.visibility = View.GONE
                tvweightdlt!!.visibility = View.GONE
                imgdelete!!.visibility = View.GONE
            }

            isFCTB = validate!!.returnintValue(java.lang.String.valueOf(arrayvillList.get(0).get("FcBpo")))
            // Setting `isChecked` on a grouped radio button fires the group listener above. That
            // listener sets `isFCTB` again and the date field state (FC also resets the date text
            // to today).
            if (isFCTB.equals(1)) {
                radiofc?.isChecked = true
            } else if (isFCTB.equals(2)) {
                radiobpo?.isChecked = true
            }
            isTypeRally = validate!!.returnintValue(java.lang.String.valueOf(arrayvillList.get(0).get("RallyType")))
            // Likewise, this fires the rally-type listener. For type 2 that listener also resets
            // the spinner, and the next line then sets the spinner from the saved SchoolName.
            if (isTypeRally.equals(1)) {
                radioplnedScol?.isChecked = true
                tblSchool!!.visibility = View.VISIBLE
            } else if (isTypeRally.equals(2)) {
                radioplnedOrg?.isChecked = true
                tblSchool!!.visibility = View.GONE
            }
            // SchoolName holds a SchoolCode (see `saveData`). `returnSchoolpos` turns it into a
            // spinner position, or 0 when there is no match.
            spin_school?.setSelection(returnSchoolpos(this, arrayvillList.get(0).get("SchoolName"), sqlSchool, "LookupCode"))

            // The saved comma-separated code lists are handed to the grid adapters as the
            // selection.
            fillEGMemPresentRally(arrayvillList.get(0).get("RallyEGPerson"), "PR2")
            fillKeyPersonPresentRally(arrayvillList.get(0).get("RallyMainPerson"), "PR5")

            // The free-text rows are shown only when saved text exists for them.
            if (arrayvillList.get(0).get("RallyEGPersonOther")!!.length > 0) {
                rowotheregMemPresentRally!!.visibility = View.VISIBLE
            } else {
                rowotheregMemPresentRally!!.visibility = View.GONE
            }
            if (arrayvillList.get(0).get("RallyMainPersonOther")!!.length > 0) {
                rowotherkeyPersonPresentRally!!.visibility = View.VISIBLE
            } else {
                rowotherkeyPersonPresentRally!!.visibility = View.GONE
            }
            otheregMemPresentRally!!.setText(arrayvillList.get(0).get("RallyEGPersonOther"))
            otherkeyPersonPresentRally!!.setText(arrayvillList.get(0).get("RallyMainPersonOther"))
            tvtotalchildrn!!.setText(arrayvillList.get(0).get("PresentOOSG"))
            tvadultmen!!.setText(arrayvillList.get(0).get("PresentMale"))
            tvadultwomen!!.setText(arrayvillList.get(0).get("PresentFemale"))
        }
    }

    private fun saveData() {
        // Builds a comma-separated list of codes from the checked children's code TextViews. For
        // example, checked rows with codes 2, 5 and 8 give "2,5,8", and no checked rows give an
        // empty string.
        val childCount = egMemPresentRallyGridView!!.childCount
        var egmemcode = 0
        var selegmemcode = ""
        for (j in 0 until childCount) {
            val gridChild = egMemPresentRallyGridView!!.getChildAt(j) as ViewGroup
            val egmemView = gridChild.findViewById<View>(R.id.gridcommobfillid1) as TextView
            val chkdiscuss = (gridChild.findViewById<View>(R.id.chkdiscuss) as CheckBox)
            if (chkdiscuss.isChecked) {
                if (egmemcode == 0) {
                    egmemcode = egmemView.text.toString().toInt()
                    selegmemcode = egmemcode.toString()
                } else {
                    egmemcode = egmemView.text.toString().toInt()
                    selegmemcode = selegmemcode + "," + egmemcode
                }
            }
        }

        // Same collection for the key-person grid, stored as RallyMainPerson.
        val childCountkey = keyPersonPresentRallyGridView!!.childCount
        var keypresentRally = 0
        var selkeypresentRally = ""
        for (j in 0 until childCountkey) {
            val gridChild = keyPersonPresentRallyGridView!!.getChildAt(j) as ViewGroup
            val keypresentView = gridChild.findViewById<View>(R.id.gridcommobfillid1) as TextView
            val chkdiscuss = (gridChild.findViewById<View>(R.id.chkdiscuss) as CheckBox)
            if (chkdiscuss.isChecked) {
                if (keypresentRally == 0) {
                    keypresentRally = keypresentView.text.toString().toInt()
                    selkeypresentRally = keypresentRally.toString()
                } else {
                    keypresentRally = keypresentView.text.toString().toInt()
                    selkeypresentRally = selkeypresentRally + "," + keypresentRally
                }
            }
        }

        var otherEGMemPresentRally = otheregMemPresentRally!!.text.toString()
        var otherkeyPresentRally = otherkeyPersonPresentRally!!.text.toString()
        val values = ContentValues()
        values.put("FcBpo", isFCTB)
        values.put("FcBpoDate", tv_attdate!!.text.toString())
        values.put("RallyType", isTypeRally)
        values.put("SchoolName", sScl)
        values.put("OtherSchoolName", "")
        values.put("RallyEGPerson", selegmemcode)
        values.put("RallyEGPersonOther", otherEGMemPresentRally)
        values.put("RallyMainPerson", selkeypresentRally)
        values.put("RallyMainPersonOther", otherkeyPresentRally)
        // `checkValidation` has already rejected empty counts before this point, so these values
        // are parsed straight to integers.
        values.put("PresentOOSG", tvtotalchildrn!!.text.toString().toInt())
        values.put("PresentMale", tvadultmen!!.text.toString().toInt())
        values.put("PresentFemale", tvadultwomen!!.text.toString().toInt())
        values.put("IsEdited", 0)
        val keyColumns = arrayOf("UniqueCode")
        val keyValues = arrayOf(uniqueCodeRally)
        // New row: a random UniqueCode, creator data, DeleteFlag 1 (the value `showData` filters
        // on), the converted activity date and the GPS position. `Save` receives 0 here and 1 on
        // the update path.
        if (keyValues[0].isEmpty()) {
            values.put("UniqueCode", validate!!.random())
            values.put("VillageCode", g!!.sGlobalVillage)
            values.put("CreateBy", g!!.sglobalUser)
            values.put("CreateDate", validate!!.getdate())
            values.put("DeleteFlag", 1)
            values.put("ActivityDate", validate!!.dayndateConverter(sdate))
            values.put("Latitude", locationGPS!!.getLatitude())
            values.put("Longitude", locationGPS!!.getLongitude())
            dataprovider?.Save(values, "tblEnrollmentRally", keyColumns, keyValues, 0)
        } else if (uniqueCodeRally.isNotEmpty()) {
            values.put("ModifyBy", g!!.sglobalUser)
            values.put("ModifyDate", validate!!.getdate())
            dataprovider?.Save(values, "tblEnrollmentRally", keyColumns, keyValues, 1)
        }
        // The success dialog cannot be cancelled, and its OK button leaves for `Village_New`.
        CustomAlertSave(resources.getString(R.string.savesuccessfullynew))
    }

    /**
     * Returns 1 at the first failing rule after showing its alert, or 0 when all rules pass. The
     * order is: organizer, rally type, school (only while its row is visible), EG members, their
     * "other" text, key persons, their "other" text, then the three counts.
     */
    fun checkValidation(): Int {
        // Only records whether any EG member box is checked. The code TextView read in this loop
        // is not used.
        val ValCount = egMemPresentRallyGridView!!.childCount
        var checkval = 0
        for (j in 0 until ValCount) {
            val gridChild = egMemPresentRallyGridView!!.getChildAt(j) as ViewGroup
            val egmemcode = (gridChild.findViewById<View>(R.id.gridcommobfillid1) as TextView)
            val chkdiscuss = (gridChild.findViewById<View>(R.id.chkdiscuss) as CheckBox)
            if (chkdiscuss.isChecked) {
                checkval = 1
            }
        }

        val valKeyCount = keyPersonPresentRallyGridView!!.childCount
        var checkValKey = 0

        for (j in 0 until valKeyCount) {
            val gridChild = keyPersonPresentRallyGridView!!.getChildAt(j) as ViewGroup
            val keymemcode = (gridChild.findViewById<View>(R.id.gridcommobfillid1) as TextView)
            val chkdiscuss = (gridChild.findViewById<View>(R.id.chkdiscuss) as CheckBox)
            if (chkdiscuss.isChecked) {
                checkValKey = 1
            }
        }

        // Checks the buttons directly rather than `isFCTB`, so a value restored by `showData` and
        // a fresh tap are treated the same.
        if (radiofc?.isChecked != true && radiobpo?.isChecked != true) {
            val msg = resources.getString(R.string.select_rally_organizer)
            CustomAlertEnrollmentRally(msg)
            return 1
        }

        if (radioplnedScol?.isChecked != true && radioplnedOrg?.isChecked != true) {
            val msg = resources.getString(R.string.select_rally_type)
            CustomAlertEnrollmentRally(msg)
            return 1
        }

        if (spin_school?.selectedItemPosition == 0
                && tblSchool!!.visibility == View.VISIBLE) {
            validate!!.CustomAlertSaveIntent(this,getString(R.string.select_schoolname_rally))
            return 1
        }

        if (checkval == 0) {
            val msg = resources.getString(R.string.select_eg_mem_present_rally)
            CustomAlertEnrollmentRally(msg)
            return 1
        }
        // The "other" text is required only while the flag from `visibleotherEGMemPresentRally` is
        // 1. That method clears the text whenever the box is unchecked.
        if (iothercheckedegMemPresentRally == 1) {
            if (otheregMemPresentRally!!.text.toString().isEmpty()) {
                val msg = resources.getString(R.string.pm_othr_select_clrification)
                CustomAlertEdit(msg, otheregMemPresentRally)
                otheregMemPresentRally!!.requestFocus()
                return 1
            }
        }
        // After the empty check, the trimmed text must also pass
        // `isAlphanumericButNotOnlyNumbers`. Failing it shows a fixed Hindi message instead of a
        // string resource.
        if (!validate!!.isAlphanumericButNotOnlyNumbers(validate!!.returnStringValue(otheregMemPresentRally!!.text.toString().trim())) && iothercheckedegMemPresentRally == 1) {
            CustomAlertEdit("कृपया वैध अन्य विवरण दर्ज करें।", otheregMemPresentRally!!)
            return 1
        }

        if (checkValKey == 0) {
            val msg = resources.getString(R.string.select_key_person_present_rally)
            CustomAlertEnrollmentRally(msg)
            return 1
        }
        if (iothercheckedkeyPresentRally == 1) {
            if (otherkeyPersonPresentRally!!.text.toString().isEmpty()) {
                val msg = resources.getString(R.string.pm_othr_select_clrification)
                CustomAlertEdit(msg, otherkeyPersonPresentRally)
                otherkeyPersonPresentRally!!.requestFocus()
                return 1
            }
        }
        if (!validate!!.isAlphanumericButNotOnlyNumbers(validate!!.returnStringValue(otherkeyPersonPresentRally!!.text.toString().trim())) && iothercheckedkeyPresentRally == 1) {
            CustomAlertEdit("कृपया वैध अन्य विवरण दर्ज करें।", otherkeyPersonPresentRally!!)
            return 1
        }

        // Empty counts are rejected here, so the later `toInt` calls in `saveData` receive digits.
        // A count of 0 is accepted.
        if (tvtotalchildrn?.text.isNullOrEmpty()) {
            val msg = resources.getString(R.string.select_total_attendance_rally)
            CustomAlertEdit(msg, tvtotalchildrn)
            tvtotalchildrn!!.requestFocus()
            return 1
        }
        if (tvadultmen?.text.isNullOrEmpty()) {
            val msg = resources.getString(R.string.select_total_attendance_rally)
            CustomAlertEdit(msg, tvadultmen)
            tvadultmen!!.requestFocus()
            return 1
        }
        if (tvadultwomen?.text.isNullOrEmpty()) {
            val msg = resources.getString(R.string.select_total_attendance_rally)
            CustomAlertEdit(msg, tvadultwomen)
            tvadultwomen!!.requestFocus()
            return 1
        }

        return 0
    }

    /**
     * Empty or non-numeric text counts as 0. For example, 12 children, 5 men and an empty women
     * field show 17.
     */
    fun calculateTotal() {
        val childcounttext = tvtotalchildrn!!.text.toString().toIntOrNull() ?: 0
        val adultmentext = tvadultmen!!.text.toString().toIntOrNull() ?: 0
        val adultwomantext = tvadultwomen!!.text.toString().toIntOrNull() ?: 0
        val total = childcounttext + adultmentext + adultwomantext
        tvtotal!!.text = "$total"
    }

    /**
     * A one-button message dialog that the user can also dismiss by tapping outside it.
     */
    fun CustomAlertEnrollmentRally(Message: String?) {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val li = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val promptsView: View = li.inflate(R.layout.dialog_ok, null, false)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setContentView(promptsView)
        val window = dialog.window
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val txt_alert_message = dialog.findViewById<TextView>(R.id.txt_alert_message)
        txt_alert_message.text = Message
        val btn_ok = dialog.findViewById<Button>(R.id.btn_ok)
        btn_ok.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    /**
     * Same one-button dialog as `CustomAlertEnrollmentRally`. Callers move focus to the field
     * themselves.
     */
    fun CustomAlertEdit(Message: String?, sp: EditText?) {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val li = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val promptsView: View = li.inflate(R.layout.dialog_ok, null, false)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setContentView(promptsView)
        val window = dialog.window
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val txt_alert_message = dialog.findViewById<TextView>(R.id.txt_alert_message)
        txt_alert_message.text = Message
        val btn_ok = dialog.findViewById<Button>(R.id.btn_ok)
        btn_ok.setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }

    // for grid view
    fun fillEGMemPresentRally(sValues: String?, flag: String) {
        val sql0 = "Select * from mstLookup where LookupFlag = '$flag'"
        var arr = ArrayList<HashMap<String, String>>()
        arr = dataprovider!!.getDynamicVal(sql0)
        egMemPresentRallyGridView!!.adapter =
                EGMemberPresentRallyAdapter(this, arr, sValues!!)
    }

    /**
     * Fills the key-person grid in the same way, from mstLookup rows with the given flag.
     */
    fun fillKeyPersonPresentRally(sValues: String?, flag: String) {
        val sql = "Select * from mstLookup where LookupFlag = '$flag'"
        var listprsstatus = ArrayList<HashMap<String, String>>()
        listprsstatus = dataprovider!!.getDynamicVal(sql)
        keyPersonPresentRallyGridView!!.adapter =
                KeyPersonPresentRallyAdapter(this, listprsstatus, sValues!!)
    }

    /**
     * Looks only at the grid child at index 7. Checked sets the flag and shows the free-text row;
     * unchecked clears the flag, hides the row and empties its text.
     */
    fun visibleotherEGMemPresentRally() {
        val count = egMemPresentRallyGridView!!.childCount
        for (j in 0 until count) {
            val gridChild = egMemPresentRallyGridView!!.getChildAt(j) as ViewGroup
            val chkdiscuss = (gridChild.findViewById<View>(R.id.chkdiscuss) as CheckBox)
            if (chkdiscuss.isChecked() && (j == 7)) {
                iothercheckedegMemPresentRally = 1
                rowotheregMemPresentRally!!.visibility = View.VISIBLE
            } else if (!chkdiscuss.isChecked() && (j == 7)) {
                rowotheregMemPresentRally!!.visibility = View.GONE
                iothercheckedegMemPresentRally = 0
                otheregMemPresentRally!!.setText("")
            }
        }
    }

    /**
     * Same logic as the EG version, but it watches the child at index 9 of the key-person grid.
     */
    fun visibleotherKeyPersonPresentRally() {
        val count = keyPersonPresentRallyGridView!!.childCount
        for (j in 0 until count) {
            val gridChild = keyPersonPresentRallyGridView!!.getChildAt(j) as ViewGroup
            val chkdiscuss = (gridChild.findViewById<View>(R.id.chkdiscuss) as CheckBox)
            if (chkdiscuss.isChecked() && (j == 9)) {
                iothercheckedkeyPresentRally = 1
                rowotherkeyPersonPresentRally!!.visibility = View.VISIBLE
            } else if (!chkdiscuss.isChecked() && (j == 9)) {
                rowotherkeyPersonPresentRally!!.visibility = View.GONE
                iothercheckedkeyPresentRally = 0
                otherkeyPersonPresentRally!!.setText("")
            }
        }
    }

    /**
     * The spinner entries are "Select" followed by each school's Name. For example, choosing
     * position 2 stores `mstscl[1]["SchoolCode"]` in `sScl`, and position 0 stores an empty
     * string.
     */
    fun fillSchool() {
        mstscl = dataprovider!!.getDynamicVal(sqlSchool)
        var listData = mstscl!!.size
        if (mstscl != null) {
            val strtemp = arrayOfNulls<String>(listData + 1)
            strtemp[0] = "Select"
            for (i in mstscl!!.indices) {
                strtemp[i + 1] = mstscl!![i]["Name"]
            }
            adapter = ArrayAdapter(this, android.R.layout.simple_list_item_checked, strtemp)
            spin_school?.adapter = adapter
        }
        spin_school?.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                if (position > 0) {
                    sScl = mstscl!![position - 1]["SchoolCode"]
                } else {
                    sScl = ""
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }
    }

    /**
     * Same one-button message dialog as the others, but callers pass a Spinner.
     */
    fun CustomAlertSpinner(Message: String?, sp: Spinner?) {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val li = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val promptsView: View = li.inflate(R.layout.dialog_ok, null, false)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setContentView(promptsView)
        val window = dialog.window
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val txt_alert_message = dialog.findViewById<TextView>(R.id.txt_alert_message)
        txt_alert_message.text = Message
        val btn_ok = dialog.findViewById<Button>(R.id.btn_ok)
        btn_ok.setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }

    fun datepick() {
        // Applies a default `Configuration` to the base context's resources before the dialog is
        // built.
        val config = Configuration()
        baseContext.resources.updateConfiguration(
                config,
                baseContext.resources.displayMetrics
        )

        datepic = Dialog(this, R.style.datepicker)

        // The dialog cannot be cancelled, so it closes only through set, cancel or clear.
        datepic!!.setCanceledOnTouchOutside(false)
        datepic!!.setCancelable(false)
        datepic!!.window!!.requestFeature(Window.FEATURE_NO_TITLE)
        datepic!!.setContentView(R.layout.datepickernew)
        val done = datepic!!.findViewById<Button>(R.id.set)
        val cancle = datepic!!.findViewById<Button>(R.id.cancle)
        val clear = datepic!!.findViewById<Button>(R.id.clear)
        (datepic!!.findViewById<View>(R.id.tvheading) as Button).text = getString(R.string.date)
        // Clear and cancel both blank the date field, so `FcBpoDate` is saved empty unless a date
        // is picked again.
        clear.setOnClickListener {
            tv_attdate!!.text = ""
            datepic!!.dismiss()
        }

        cancle.setOnClickListener {
            tv_attdate!!.text = ""
            datepic!!.dismiss()
        }


        datetext = datepic!!.findViewById<View>(R.id.idfordate) as DatePicker
        // Days after today cannot be picked in the widget; the check on the set button tests this
        // again.
        datetext!!.maxDate = System.currentTimeMillis()
        val convrtEntry = SimpleDateFormat("dd-MM-yyyy", Locale.US)
        val calendar = Calendar.getInstance(Locale.US)
        var date1: Date? = null
        // Opens the picker on the date currently in the field, or on today when the field is
        // empty. Both are parsed as dd-MM-yyyy. If parsing fails, the calendar keeps the current
        // time.
        try {
            if (tv_attdate != null && tv_attdate!!.text != "" && tv_attdate!!.text.length > 0) {
                date1 = convrtEntry.parse(tv_attdate!!.text.toString())
            } else {
                date1 = convrtEntry.parse(validate!!.getdateCurrent())
            }
            calendar.time = date1!!
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        // Maps the zero-based month of the DatePicker to two digits: index 2 becomes "03".
        val month = arrayOf("01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12")
        val mYear = calendar[Calendar.YEAR]
        val mMonth = calendar[Calendar.MONTH]
        val mDay = calendar[Calendar.DAY_OF_MONTH]

        datetext!!.init(mYear, mMonth, mDay, null)

        done.setOnClickListener {
            // Pads single-digit days: day 5 becomes "05", so the result keeps the dd-MM-yyyy form.
            val date: String =
                    when (datetext!!.dayOfMonth) {
                        1, 2, 3, 4, 5, 6, 7, 8, 9 -> "0" + datetext!!.getDayOfMonth()
                        else -> datetext!!.getDayOfMonth().toString()
                    }

            val monthpick = datetext!!.month
            val year = datetext!!.year
            val myDate = date + "-" + month[monthpick] + "-" + year
            // A date that fails `CheckDates` against today shows the no-future-date alert. A date
            // for which `DaybetweenDatesNew` returns more than 20 is refused with a fixed Hindi
            // message. In both cases the dialog stays open; otherwise the date is set and the
            // dialog closes.
            if (validate!!.CheckDates(myDate, validate!!.getdateCurrent())) {
                if (validate!!.DaybetweenDatesNew(myDate) > 20) {
                    validate!!.CustomAlertSaveIntent(this, "20 दिन से पुरानी दिनाक का चयन नहीं किया जा सकता")
                } else {
                    tv_attdate!!.text = myDate
                    datepic!!.dismiss()
                }
            } else {
                validate!!.CustomAlertSaveIntent(this, getString(R.string.nofuturedate))
            }
        }

        datepic!!.show()

    }

    /**
     * Runs the given query and returns the index of the row whose SchoolCode equals `sval`, plus
     * one for the "Select" entry. For example, a match at index 3 returns 4. With no match it
     * returns 0, and "99-" returns the row count plus one. The loop scans every row, so the last
     * match wins.
     */
    fun returnSchoolpos(ctx: Activity?, sval: String?, sql: String?, col: String?): Int {
        var dist = 0
        var dist_code = sval

        val listSchool = ArrayList<HashMap<String, String>>()

        var query = sql

        var number = 0

        val listData = dataprovider!!.getDynamicVal(query)
        if (dist_code == "99-") {
            number = listData.size + 1
            dist = number
        } else {
            for (i in listData.indices) {
                number = 0
                if (dist_code == listData[i]["SchoolCode"]) {
                    number = (i + 1)
                    dist = number
                }
            }

        }
        return dist
    }

    /**
     * The dialog cannot be cancelled. OK finishes this screen and opens `Village_New`.
     */
    fun CustomAlertSave(Message: String?) {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val li = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val promptsView: View = li.inflate(R.layout.dialogoklayout, null, false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.setContentView(promptsView)
        val window = dialog.window
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val txt_alert_message = dialog.findViewById<TextView>(R.id.txt_alert_message)
        txt_alert_message.text = Message
        val btn_ok = dialog.findViewById<Button>(R.id.btn_ok)
        btn_ok.setOnClickListener {
            dialog.dismiss()
            val intent = Intent(this, Village_New::class.java)
            finish()
            startActivity(intent)
        }
        dialog.show()
    }

    /**
     * Yes leaves for `Village_New` without saving; No only closes the dialog.
     */
    fun CustomAlertClose(Message: String?) {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val li = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val promptsView: View = li.inflate(R.layout.dialog_layout, null, false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.setContentView(promptsView)
        val window = dialog.window
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val txt_alert_message = dialog.findViewById<TextView>(R.id.txt_alert_message)
        txt_alert_message.text = Message
        val btn_ok = dialog.findViewById<Button>(R.id.btn_yes)
        val btn_cancel = dialog.findViewById<Button>(R.id.btn_no)
        btn_ok.setOnClickListener {
            dialog.dismiss()
            val intent = Intent(this, Village_New::class.java)
            finish()
            startActivity(intent)
        }
        btn_cancel.setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * On Yes, the rally is soft-deleted: DeleteFlag becomes 2, so `showData` no longer finds it,
     * and IsEdited is reset to 0. The village activity row for the current ID gets RallyFCBPO set
     * back to 0. Then the screen returns to `Village_New`.
     */
    fun customAlertDelete() {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val li = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val promptsView: View = li.inflate(R.layout.dialog_layout, null, false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.setContentView(promptsView)
        val window = dialog.window
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val txt_alert_message = dialog.findViewById<TextView>(R.id.txt_alert_message)
        txt_alert_message.text = getString(R.string.deleterecord)
        val btn_ok = dialog.findViewById<Button>(R.id.btn_yes)
        val btn_cancel = dialog.findViewById<Button>(R.id.btn_no)
        btn_ok.setOnClickListener {
            dialog.dismiss()
            val sqlrallyDelete = "UPDATE tblEnrollmentRally SET DeleteFlag=2,IsEdited=0 WHERE UniqueCode='$uniqueCodeRally'"
            dataprovider!!.executeSql(sqlrallyDelete)
            val sqlvillageUpdate = "Update tblActivityUpdate_Village set RallyFCBPO=0,Is_Edited=0 where GUID_Village='" + g!!.getVillageActivityUpdateID() + "'"
            dataprovider!!.executeSql(sqlvillageUpdate)
            val intent = Intent(this, Village_New::class.java)
            finish()
            startActivity(intent)
        }
        btn_cancel.setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * Location values come from the "MyPref" preferences and default to empty strings. If `Global`
     * already holds a village activity ID, the row with that ID and CreatedOn `strDate` is
     * updated. Otherwise a new random ID is stored in `Global` and a row is inserted with it.
     */
    fun saveVillage() {
        val SP = getApplicationContext().getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        val longi = SP.getString("long", "")!!;
        val lati = SP.getString("lat", "")!!;
        val accur = SP.getString("Accuracy", "")!!;
        val time = SP.getString("Time", "")!!;
        if (g!!.getVillageActivityUpdateID() != null) {
            if (g!!.getVillageActivityUpdateID().length != 0) {
                var GPV = g!!.getVillageActivityUpdateID();

                val queryupdate = "Update tblActivityUpdate_Village set VillageCode='" + g!!.sGlobalVillage + "'," +
                        "ActivityDate='" + sdate + "',Is_Edited=0,UserID='" + g!!.sglobalUser + "',Longitude='" + longi + "',Latitude='" + lati + "',Accuracy='" + accur + "',Time='" + time + "'" +
                        ",RallyFCBPO=" + isFCTB +
                        " where GUID_Village='" + GPV + "' and CreatedOn='" + strDate + "'"

                dataprovider!!.executeSql(queryupdate);


                // Returning here skips the insert, so each village activity ID gets one row.
                return;
            }
        }

        // The new ID is stored in `Global` first, so a later delete or another activity for the
        // same visit reuses the same row.
        var villAS = validate!!.random()
        g!!.setVillageActivityUpdateID(villAS)

        val insert = "Insert into tblActivityUpdate_Village(GUID_Village,VillageCode,ActivityDate," +
                "CreatedOn," +
                "Longitude,Latitude,Accuracy,Time,IsLatLongOriginal,Is_Edited," +
                "UserID," +
                "RallyFCBPO)" +
                "values('" + villAS + "','" + g!!.sGlobalVillage + "','" + sdate + "','" + strDate + "','" + longi + "','" + lati + "','" + accur + "','" + time + "',0,0," +
                "'" + g!!.sglobalUser + "'," + isFCTB + ")";

        dataprovider!!.executeSql(insert);
    }

    /**
     * With this override the back key does nothing; the screen is left through the close button or
     * a dialog.
     */
    override fun onBackPressed() {

    }

    /**
     * Compares the converted activity date with `getdate()` as strings. When it sorts earlier, the
     * FC option is hidden; INVISIBLE keeps its space in the layout.
     */
    private fun checkDateVisibility(sdate: String) {
        val activityDate = validate!!.dayndateConverter(sdate)
        val systemDate = validate!!.getdate()
        if (activityDate < systemDate) {
            radiofc!!.visibility = View.INVISIBLE
        }
    }

    /**
     * Matches children by the code text "9", not by their position. With type 1, the matching box
     * is checked and keeps its enabled state, while every other box is unchecked and disabled.
     */
    fun disablecheckbox(type: Int) {
        // type 1: check only the item with code 9 and disable the rest; otherwise reset all
        val count = egMemPresentRallyGridView!!.childCount
        for (j in 0 until count) {
            val gridChild = egMemPresentRallyGridView!!.getChildAt(j) as ViewGroup
            val chkdiscuss = (gridChild.findViewById<View>(R.id.chkdiscuss) as CheckBox)
            val event = (gridChild.findViewById<View>(R.id.gridcommobfillid1) as TextView)
            if(type==1){
                if(event.text.toString()=="9"){
                    chkdiscuss.isChecked = true
                }else{
                    chkdiscuss.isChecked = false
                    chkdiscuss.isEnabled = false
                }
            }else{
                chkdiscuss.isChecked = false
                chkdiscuss.isEnabled = true
            }


        }
    }
}
