/*
 * Shows one child's enrolment record, read-only, for the child code held in the Global application
 * object. onCreate binds the views and sets the language from Global. It then adjusts the buttons
 * by the "SealShow" preference and calls showData, which fills the fields from the first enrolment
 * row and turns category and class codes into text through lookup lists. The save button only
 * opens a message dialog, and its OK button moves on to a list picked by the "dtdcontact"
 * preference. Previous or close moves on by "SealShow", and back is ignored, so these buttons are
 * the only way to leave.
 */
package com.zenmevia.educategirl

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.TextView

import com.zenmevia.dataprovider.DataProvider
import com.zenmevia.`object`.TBl_MstSchool
import com.zenmevia.`object`.Tbl_mstLookup
import com.zenmevia.`object`.tblEnrolment
import com.zenmevia.utility.ValidateNew

import java.util.Locale

class ChildDetailsShow : Activity() {


    var dataprovider: DataProvider? = null
    var g: Global? = null
    var validate: ValidateNew? = null
    var tvchildDOB: TextView? = null
    var tvchildDOA: TextView? = null
    var tvweight: TextView? = null
    var etSRnumber: TextView? = null
    var etchildID: TextView? = null
    var etchildName: TextView? = null

    var etchildlastName: TextView? = null
    var etfatherName: TextView? = null
    var etmotherName: TextView? = null
    var etfatherlastName: TextView? = null
    var tvCategory: TextView? = null
    var tvGender: TextView? = null
    var tvClass: TextView? = null

    var tvHouseno: TextView? = null


    /**
     * Holds the rows returned for the current child; only index 0 is displayed.
     */
    var enrolment: ArrayList<tblEnrolment>? = ArrayList()
    var adapter: ArrayAdapter<String>? = null
    var mtschool: ArrayList<TBl_MstSchool> = ArrayList()
    /**
     * Shared by returnCategoryName and returnClassName; each call replaces its contents with the
     * list it loads.
     */
    var lookup: ArrayList<Tbl_mstLookup> = ArrayList()



    var myLocale: Locale? = null
    var sLanguage: String = ""

    var btn_save: Button? = null
    var btn_previous: Button? = null
    /**
     * Opened as the private "MyPrefLogin" store; only its "SealShow" and "dtdcontact" integers are
     * read here, both defaulting to 0.
     */
    var sharedPreferences: SharedPreferences? = null
    var editor: SharedPreferences.Editor? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Android requires window features to be requested before setContentView; the custom title
        // layout is then attached after the content is set.
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        setContentView(R.layout.child_details_tabular)
        window.setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title);


        sharedPreferences = getSharedPreferences(
            "MyPrefLogin",
            Context.MODE_PRIVATE
        )
        dataprovider = DataProvider(this)
        g = application as Global
        validate = ValidateNew(this)
        tvchildDOB = findViewById<View>(R.id.tvchildDOB) as TextView
        tvchildDOA = findViewById<View>(R.id.tvchildDOA) as TextView
        tvweight = findViewById<View>(R.id.tvweight) as TextView
        etSRnumber = findViewById<View>(R.id.etSRnumber) as TextView
        etchildID = findViewById<View>(R.id.etchildID) as TextView
        etchildName = findViewById<View>(R.id.etchildName) as TextView

        etchildlastName = findViewById<View>(R.id.etchildlastName) as TextView
        etfatherName = findViewById<View>(R.id.etfatherName) as TextView
        etmotherName = findViewById<View>(R.id.etmotherName) as TextView

        etfatherlastName = findViewById<View>(R.id.etfatherlastName) as TextView
        tvCategory = findViewById<View>(R.id.tvCategory) as TextView
        tvGender = findViewById<View>(R.id.tvGender) as TextView
        tvClass = findViewById<View>(R.id.tvClass) as TextView

        tvHouseno = findViewById<View>(R.id.tvHouseno) as TextView

        btn_previous = findViewById<View>(R.id.btn_previous) as Button
        btn_save = findViewById<View>(R.id.btn_save) as Button

        // Only "en" and "hi" are recognised, ignoring case; any other value, including empty,
        // falls back to English.
        sLanguage = g!!.getsGlobalCHangeLangString()
        if (sLanguage.equals("en", ignoreCase = true)) {
            changeLang("en")
        } else if (sLanguage.equals("hi", ignoreCase = true)) {
            changeLang("hi")
        } else {
            changeLang("en")
        }
        // SealShow values 1, 10 and 11 make the screen view-only by hiding weight and save and
        // relabelling previous as close; 0 and any other value keep the full layout.
        if (sharedPreferences!!.getInt("SealShow", 0) == 1 || sharedPreferences!!.getInt(
                "SealShow",
                0
            ) == 10 || sharedPreferences!!.getInt("SealShow", 0) == 11
        ) {
            tvweight!!.visibility = View.GONE
            btn_save!!.visibility = View.GONE
            btn_previous!!.text = getString(R.string.close)
        }
        btn_save!!.setOnClickListener({

            CustomAlertSave(resources.getString(R.string.savesuccessfully))

        })
        // Target by SealShow: 0 goes to ChildDetails, 1 to SealSignReceivedList, 11 to
        // StudentDetailsList, and anything else, e.g. 10, to SealSignNotReceivedList.
        btn_previous!!.setOnClickListener({
            var intent: Intent
            if (sharedPreferences!!.getInt("SealShow", 0) == 0)
                intent = Intent(this, ChildDetails::class.java)
            else if (sharedPreferences!!.getInt("SealShow", 0) == 1)
                intent = Intent(this, SealSignReceivedList::class.java)
            else if (sharedPreferences!!.getInt("SealShow", 0) == 11)
                intent = Intent(this, StudentDetailsList::class.java)
            else
                intent = Intent(this, SealSignNotReceivedList::class.java)

            // Finishing first keeps this screen off the back stack, so returning from the next
            // screen does not land here again.
            finish()
            startActivity(intent)

        })


        showData()
    }

    fun showData() {


        enrolment =
            dataprovider!!.getEnrolmentData(g!!.getsGlobalUniqueChildCode(), 1, "")
        // With a null or empty result no field is set, and the views keep whatever the layout gave
        // them.
        if (enrolment != null && enrolment!!.size > 0) {

            etSRnumber!!.setText(enrolment!!.get(0).getSerial())
            etchildID!!.setText(enrolment!!.get(0).getSamgraID().toString())
            etchildName!!.setText(enrolment!!.get(0).getChildNameH())
            etchildlastName!!.setText(enrolment!!.get(0).getChildLastNameH())
            tvchildDOB!!.setText(validate!!.dayndateConverterWithTime(enrolment!!.get(0).getDOB()))
            etfatherName!!.setText(enrolment!!.get(0).getFatherNameH())
            etmotherName!!.setText(enrolment!!.get(0).getMotherName())
            etfatherlastName!!.setText(enrolment!!.get(0).getFatherLastNameH())
            tvHouseno!!.setText(enrolment!!.get(0).getHouseNo())

            tvchildDOA!!.setText(validate!!.dayndateConverterWithTime(enrolment!!.get(0).getEnrolmentDate()))
            // Holds the gender label despite its name: code 1 gives male, 2 gives female, and any
            // other code leaves an empty label.
            var sAdmissionStatus = ""
            if (enrolment!!.get(0).getGender() == 1)
                sAdmissionStatus = getString(R.string.gendermale)
            else if (enrolment!!.get(0).getGender() == 2)
                sAdmissionStatus = getString(R.string.genderfemale)


            tvGender!!.setText(sAdmissionStatus)


            tvCategory!!.setText(
                returnCategoryName(
                    "CAT",
                    enrolment!!.get(0).getCategory(),
                    2
                )
            )
            tvClass!!.setText(
                returnClassName(
                    "ECL",
                    enrolment!!.get(0).getChildClass()
                )
            )


        }


    }


    /**
     * Loads the combo list for flag and i, then compares codes as strings. If several entries
     * match, the last one wins, and with no match it returns an empty string. Example: catid 3
     * returns the description of the entry whose lookup code is 3.
     */
    fun returnCategoryName(flag: String, catid: Int, i: Int): String {
        var name = ""
        lookup = dataprovider!!.getCombo(flag, i)

        for (m in lookup.indices) {
            if (catid.toString() == lookup.get(m).getLookupCode().toString()) {
                name = lookup.get(m).getDescription()
            }
        }
        return name

    }

    /**
     * Picks the class list variant from the current school's record. ManagementType 2 with
     * SchoolLevel 1, 2 or 3 uses variant 3; otherwise it uses variant 1, e.g. ManagementType 2
     * with SchoolLevel 4 uses variant 1. The result is then matched by code the same way as
     * returnCategoryName, with the last match winning and an empty string when none match.
     */
    fun returnClassName(flag: String, catid: Int): String {
        var name = ""
        var schoolLevel = validate!!.returnintValue(
            dataprovider!!.getRecord(
                "Select SchoolLevel from mstSchool where SchoolCode='" + g!!.getSchoolCode() + "'"
            )
        )

        // Both values come through returnintValue on a single-column query keyed by the school
        // code from Global, so two separate reads of mstSchool happen per call.
        if (validate!!.returnintValue(
                dataprovider!!.getRecord(
                    "Select ManagementType from mstSchool where SchoolCode='" + g!!.getSchoolCode() + "'"
                )
            ) == 2 &&
            (schoolLevel == 1 || schoolLevel == 2
                    || schoolLevel == 3)
        ) {
            lookup =
                dataprovider!!.getCombo(flag, 3)!!
        } else
            lookup = dataprovider!!.getCombo(flag, 1)!!
        for (m in lookup.indices) {
            if (catid.toString() == lookup.get(m).getLookupCode().toString()) {
                name = lookup.get(m).getDescription()
            }
        }
        return name

    }

    /**
     * Returns the 1-based position of the school whose code equals id in the list for the current
     * village and language, or 0 when none match. Example: a match at index 2 returns 3; with
     * duplicates the last match counts.
     */
    fun returnSchool(id: String): Int {
        var position = 0
        mtschool =
            dataprovider!!.getTBl_MstSchool(
                g!!.getsGlobalVillage(),
                g!!.getiGlobalLangID()
            )
        for (m in mtschool.indices) {
            if (id == mtschool.get(m).getSchoolCodeId().toString()) {
                position = m + 1;
            }
        }
        return position
    }


    /**
     * Builds a title-less dialog from dialogoklayout with a transparent window background, so only
     * the layout's own drawing shows, and puts msg in its message view.
     */
    fun CustomAlertSave(msg: String) {

        var dialog = Dialog(this)

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val inflater = this
            .getSystemService(Activity.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val promptView = inflater.inflate(R.layout.dialogoklayout, null, false)
        // Touching outside closes the dialog without navigating, which leaves the user on this
        // screen.
        dialog.setCanceledOnTouchOutside(true)
        dialog.setContentView(promptView)
        dialog.getWindow()!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val text = dialog.findViewById(R.id.txt_alert_message) as TextView
        text.text = msg
        val button = dialog.findViewById(R.id.btn_ok) as Button

        // The OK target is chosen by dtdcontact: 2 opens InCompleteList, 3 opens RejectedList, and
        // any other value, including the default 0, opens StudentDetailsList.
        button.setOnClickListener { // Close dialog
            dialog.dismiss()
            var intent: Intent
            if (sharedPreferences!!.getInt("dtdcontact", 0) == 2)
                intent = Intent(this, InCompleteList::class.java)
            else if (sharedPreferences!!.getInt("dtdcontact", 0) == 3)
                intent = Intent(this, RejectedList::class.java)
            else
                intent = Intent(this, StudentDetailsList::class.java)
            finish()
            startActivity(intent)

        }
        dialog.show()

    }


    /**
     * An empty code returns without change. Otherwise it sets the JVM default locale and pushes a
     * new configuration into the base context's resources, so getString calls made afterwards
     * resolve in that language.
     */
    fun changeLang(lang: String) {
        if (lang.equals("", ignoreCase = true)) return
        myLocale = Locale(lang)
        Locale.setDefault(myLocale)
        val config = Configuration()
        config.locale = myLocale
        baseContext.resources.updateConfiguration(
            config,
            baseContext.resources.displayMetrics
        )

    }


    /**
     * Leaving the override empty drops the default finish, so the user can leave only through
     * previous or close, or through the OK button of the save dialog.
     */
    override fun onBackPressed() {
        // Back navigation is disabled on this screen
    }


}
