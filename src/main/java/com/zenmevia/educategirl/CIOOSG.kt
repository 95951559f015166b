/*
 * Shows, for the current village held in Global, how many girls have been recorded and how many
 * verified, split by meeting type and by individual type, and links to the add, verify, report and
 * dashboard screens. onCreate attaches the custom title, binds every view and reads two mstLookup
 * values once. It then wires the click handlers, and only after that calls changeLang and
 * showReport. dataProvider, validate and global are created in onCreate and used by both handlers
 * and showReport, so neither may run before onCreate. Each link finishes this activity before
 * starting the next one.
 */
package com.zenmevia.educategirl

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.TextView
import com.zenmevia.dataprovider.DataProvider
import com.zenmevia.utility.ValidateNew
import java.util.Locale

class CIOOSG : Activity() {

    /**
     * View references stay null until onCreate binds them; every later use goes through !!, so
     * touching one before onCreate throws a NullPointerException.
     */
    var tVTitleBarName: TextView? = null
    var tvidentification: TextView? = null
    var tvverifyidentification: TextView? = null
    var tvreport: TextView? = null
    var tvtotalgss: TextView? = null
    var tvtotalmm: TextView? = null
    var tvtotalsmc: TextView? = null
    var tvtotalother: TextView? = null
    var tvverifygss: TextView? = null
    var tvverifymm: TextView? = null
    var tvverifysmc: TextView? = null
    var tvverifyother: TextView? = null
    var tvtotalmember: TextView? = null
    var tvtotalind: TextView? = null
    var tvtotalteam: TextView? = null
    var tvtotalown: TextView? = null
    var tvtotalotherind: TextView? = null
    var tvverifymember: TextView? = null
    var tvverifyind: TextView? = null
    var tvverifyteam: TextView? = null
    var tvverifyown: TextView? = null
    var tvverifyotherind: TextView? = null
    var btn_close: Button? = null
    var tvtotalall: TextView? = null
    var tvverifyall: TextView? = null


    /**
     * These helpers are created in onCreate; showReport and the click handlers dereference them
     * with !! and rely on that order.
     */
    var validate: ValidateNew? = null
    /**
     * Set only when changeLang finds a non-empty language code; otherwise it stays null.
     */
    var myLocale: Locale? = null
    var global: Global? = null
    var dataProvider: DataProvider? = null


    /**
     * Left empty so the back key does nothing; the user leaves only through the close button or
     * one of the three links.
     */
    override fun onBackPressed() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Android requires the custom-title feature to be requested before setContentView and the
        // title layout to be set after it; swapping these calls throws at runtime.
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE)
        setContentView(R.layout.cioosg)
        window.setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title)

        // The cast only succeeds when the manifest's application class is Global; otherwise it
        // throws ClassCastException.
        global = application as Global
        dataProvider = DataProvider(this)
        validate = ValidateNew(this)


        // This id lives in the title layout installed just above, which is why it can be found
        // only after setFeatureInt.
        tVTitleBarName = findViewById<View>(R.id.tVTitleBarName) as TextView
        tVTitleBarName!!.visibility = View.VISIBLE
        tVTitleBarName!!.setText(resources.getString(R.string.girlidentification))

        tvidentification = findViewById<View>(R.id.tvidentification) as TextView
        tvverifyidentification = findViewById<View>(R.id.tvverifyidentification) as TextView
        tvreport = findViewById<View>(R.id.tvreport) as TextView

        btn_close = findViewById<View>(R.id.btn_close) as Button
        tvtotalgss = findViewById<View>(R.id.tvtotalgss) as TextView
        tvtotalmm = findViewById<View>(R.id.tvtotalmm) as TextView
        tvtotalsmc = findViewById<View>(R.id.tvtotalsmc) as TextView
        tvtotalother = findViewById<View>(R.id.tvtotalother) as TextView
        tvverifygss = findViewById<View>(R.id.tvverifygss) as TextView
        tvverifymm = findViewById<View>(R.id.tvverifymm) as TextView
        tvverifysmc = findViewById<View>(R.id.tvverifysmc) as TextView
        tvverifyother = findViewById<View>(R.id.tvverifyother) as TextView

        tvtotalmember = findViewById<View>(R.id.tvtotalmember) as TextView
        tvtotalind = findViewById<View>(R.id.tvtotalind) as TextView
        tvtotalteam = findViewById<View>(R.id.tvtotalteam) as TextView
        tvtotalown = findViewById<View>(R.id.tvtotalown) as TextView
        tvtotalotherind = findViewById<View>(R.id.tvtotalotherind) as TextView
        tvverifymember = findViewById<View>(R.id.tvverifymember) as TextView
        tvverifyind = findViewById<View>(R.id.tvverifyind) as TextView
        tvverifyteam = findViewById<View>(R.id.tvverifyteam) as TextView
        tvverifyown = findViewById<View>(R.id.tvverifyown) as TextView
        tvverifyotherind = findViewById<View>(R.id.tvverifyotherind) as TextView

        tvtotalall = findViewById<View>(R.id.tvtotalall) as TextView
        tvverifyall = findViewById<View>(R.id.tvverifyall) as TextView


        // Both link labels are wrapped in spans so they can be underlined to look tappable.
        val sb1 = SpannableString(
           (resources.getString(R.string.girlidentification))
        )
        val sb2 = SpannableString(
          (resources.getString(R.string.verifyidentification))
        )

        // The span runs from 0 to the full length, so the whole label is underlined; flag 0 gives
        // default span behaviour.
        sb1.setSpan(UnderlineSpan(), 0, sb1.length, 0)
        sb2.setSpan(UnderlineSpan(), 0, sb2.length, 0)

        tvidentification!!.text = sb1
        tvverifyidentification!!.text = sb2

        // Both lookups are read once here and captured by the click handlers below, so a change to
        // mstLookup while this screen is open is not seen until it is recreated.
        val MaxRecord = dataProvider!!.getMaxRecord("Select LookupCode from mstLookup where LookupFlag='IND'")

        val MaxRecord1 = dataProvider!!.getMaxRecord("Select LookupCode from mstLookup where LookupFlag='VER'")


        // A lookup value of 2 means the module has been closed
        tvidentification!!.setOnClickListener {
            // Only an exact 2 blocks entry; any other value opens the add screen.
            if(MaxRecord==2)
            {
                validate!!.CustomAlertSaveIntent(this,"यह मॉड्यूल अभी बंद कर दिया गया है कृपया अपनी रिपोर्टिंग से संपर्क करें।")

            }
            else {
                // finish comes first, so this screen leaves the back stack and the next one does
                // not return here by pressing back.
                val myIntent = Intent(this, AddCIOOSGScreen::class.java)
                finish()
                startActivity(myIntent)
            }
        }

        // Same gate as above, driven by the 'VER' lookup value instead of 'IND'.
        tvverifyidentification!!.setOnClickListener {
            if(MaxRecord1==2)
            {
                validate!!.CustomAlertSaveIntent(this,"यह मॉड्यूल अभी बंद कर दिया गया है कृपया अपनी रिपोर्टिंग से संपर्क करें।")

            }
            else {
                val myIntent = Intent(this, VerifiedCIOOSG::class.java)
                finish()
                startActivity(myIntent)
            }
        }

        // The report link has no lookup gate and is always available.
        tvreport!!.setOnClickListener {
            val myIntent = Intent(this, GirlsReport::class.java)
            finish()
            startActivity(myIntent)
        }


        // Close is the only route back to Dashboard, because the back key is disabled.
        btn_close!!.setOnClickListener {
            val myIntent = Intent(this, Dashboard::class.java)
            finish()
            startActivity(myIntent)
        }

        // Runs after the labels above were filled, so those texts come from the configuration in
        // effect before this call; showReport follows and fills the counts.
        changeLang()
        showReport()
    }

    /**
     * Reads the language code kept in Global. An empty code returns early and keeps the current
     * locale. Otherwise it sets that code as the JVM default locale and as the locale of this
     * context's resources.
     */
    fun changeLang() {
        val sLangCode = (application as Global).getsGlobalCHangeLangString()
        if(sLangCode.equals("", true))
            return
        myLocale = Locale(sLangCode)
        Locale.setDefault(myLocale)
        // A fresh Configuration carries only the new locale into updateConfiguration; the
        // deprecated locale field is used, hence the suppression.
        val config = Configuration()
        @Suppress("DEPRECATION")
        config.locale = myLocale
        baseContext.resources.updateConfiguration(config, baseContext.resources.displayMetrics)
    }

    /**
     * Runs eighteen COUNT queries, each joined to tblOOSG on UniqueOOSGCode and filtered by the
     * village from Global. Nine read tblChildOOSG rows with DeleteFlag=1, and nine read
     * tblVerification rows with DeleteFlag=0. In each group of nine, four filter by MeetingType
     * 145 to 148 and five by IndividualType 149 to 153. Each result is shown per category, then
     * summed into one total per group.
     */
    fun showReport() {

        // The village code is read from Global for each query and placed between quotes in the SQL
        // text.
        val OOSCKPIMM = dataProvider!!.getRecord("Select Count(*) from tblChildOOSG inner join tblOOSG on tblchildOOSG.UniqueOOSGCode=tblOOSG.UniqueOOSGCode where VillageCode='" + global!!.getsGlobalVillage() + "' and MeetingType=145 and tblchildOOSG.DeleteFlag=1")

        val OOSCKPIGSS = dataProvider!!.getRecord("Select Count(*) from tblChildOOSG inner join tblOOSG on tblchildOOSG.UniqueOOSGCode=tblOOSG.UniqueOOSGCode where VillageCode='" + global!!.getsGlobalVillage() + "' and MeetingType=146 and tblchildOOSG.DeleteFlag=1")


        val OOSCKPISMC = dataProvider!!.getRecord("Select Count(*) from tblChildOOSG inner join tblOOSG on tblchildOOSG.UniqueOOSGCode=tblOOSG.UniqueOOSGCode where VillageCode='" + global!!.getsGlobalVillage() + "' and MeetingType=147 and tblchildOOSG.DeleteFlag=1")

        val OOSCKPIOthers = dataProvider!!.getRecord("Select Count(*) from tblChildOOSG inner join tblOOSG on tblchildOOSG.UniqueOOSGCode=tblOOSG.UniqueOOSGCode where VillageCode='" + global!!.getsGlobalVillage() + "' and MeetingType=148 and tblchildOOSG.DeleteFlag=1")



        // From here the child-table counts switch from MeetingType to IndividualType, still for
        // the same village and DeleteFlag=1.
        val IGIOSCMemberTracker = dataProvider!!.getRecord("Select Count(*) from tblChildOOSG inner join tblOOSG on tblchildOOSG.UniqueOOSGCode=tblOOSG.UniqueOOSGCode where VillageCode='" + global!!.getsGlobalVillage() + "' and IndividualType=149 and tblchildOOSG.DeleteFlag=1")

        val IGIOSCIndividual = dataProvider!!.getRecord("Select Count(*) from tblChildOOSG inner join tblOOSG on tblchildOOSG.UniqueOOSGCode=tblOOSG.UniqueOOSGCode where VillageCode='" + global!!.getsGlobalVillage() + "' and IndividualType=150 and tblchildOOSG.DeleteFlag=1")


        val igiOSCTeam = dataProvider!!.getRecord("Select Count(*) from tblChildOOSG inner join tblOOSG on tblchildOOSG.UniqueOOSGCode=tblOOSG.UniqueOOSGCode where VillageCode='" + global!!.getsGlobalVillage() + "' and IndividualType=151 and tblchildOOSG.DeleteFlag=1")

        val IGIOSEducatOwnAlt = dataProvider!!.getRecord("Select Count(*) from tblChildOOSG inner join tblOOSG on tblchildOOSG.UniqueOOSGCode=tblOOSG.UniqueOOSGCode where VillageCode='" + global!!.getsGlobalVillage() + "' and IndividualType=152 and tblchildOOSG.DeleteFlag=1")


        val IGIOSCOtherEdu = dataProvider!!.getRecord("Select Count(*) from tblChildOOSG inner join tblOOSG on tblchildOOSG.UniqueOOSGCode=tblOOSG.UniqueOOSGCode where VillageCode='" + global!!.getsGlobalVillage() + "' and IndividualType=153 and tblchildOOSG.DeleteFlag=1")



        // The verification queries qualify VillageCode with tblOOSG, so the village filter applies
        // to the joined parent row.
        val VerOOSCKPIMM = dataProvider!!.getRecord("Select Count(*) from tblVerification inner join tblOOSG on tblVerification.UniqueOOSGCode=tblOOSG.UniqueOOSGCode where tblOOSG.VillageCode='" + global!!.getsGlobalVillage() + "' and MeetingType=145 and tblVerification.DeleteFlag=0")


        val VerOOSCKPIGSS = dataProvider!!.getRecord("Select Count(*) from tblVerification inner join tblOOSG on tblVerification.UniqueOOSGCode=tblOOSG.UniqueOOSGCode where tblOOSG.VillageCode='" + global!!.getsGlobalVillage() + "' and MeetingType=146 and tblVerification.DeleteFlag=0")


        val VerOOSCKPISMC = dataProvider!!.getRecord("Select Count(*) from tblVerification inner join tblOOSG on tblVerification.UniqueOOSGCode=tblOOSG.UniqueOOSGCode where tblOOSG.VillageCode='" + global!!.getsGlobalVillage() + "' and MeetingType=147 and tblVerification.DeleteFlag=0")


        val VerOOSCKPIOthers = dataProvider!!.getRecord("Select Count(*) from tblVerification inner join tblOOSG on tblVerification.UniqueOOSGCode=tblOOSG.UniqueOOSGCode where tblOOSG.VillageCode='" + global!!.getsGlobalVillage() + "' and MeetingType=148 and tblVerification.DeleteFlag=0")


        // The verification counts switch to IndividualType here, keeping DeleteFlag=0.
        val VerIGIOSCMemberTracker = dataProvider!!.getRecord("Select Count(*) from tblVerification inner join tblOOSG on tblVerification.UniqueOOSGCode=tblOOSG.UniqueOOSGCode where tblOOSG.VillageCode='" + global!!.getsGlobalVillage() + "' and IndividualType=149 and tblVerification.DeleteFlag=0")


        val VerIGIOSCIndividual = dataProvider!!.getRecord("Select Count(*) from tblVerification inner join tblOOSG on tblVerification.UniqueOOSGCode=tblOOSG.UniqueOOSGCode where tblOOSG.VillageCode='" + global!!.getsGlobalVillage() + "' and IndividualType=150 and tblVerification.DeleteFlag=0")


        val VerigiOSCTeam = dataProvider!!.getRecord("Select Count(*) from tblVerification inner join tblOOSG on tblVerification.UniqueOOSGCode=tblOOSG.UniqueOOSGCode where tblOOSG.VillageCode='" + global!!.getsGlobalVillage() + "' and IndividualType=151 and tblVerification.DeleteFlag=0")


        val VerIGIOSEducatOwnAlt = dataProvider!!.getRecord("Select Count(*) from tblVerification inner join tblOOSG on tblVerification.UniqueOOSGCode=tblOOSG.UniqueOOSGCode where tblOOSG.VillageCode='" + global!!.getsGlobalVillage() + "' and IndividualType=152 and tblVerification.DeleteFlag=0")


        val VerIGIOSCOtherEdu = dataProvider!!.getRecord("Select Count(*) from tblVerification inner join tblOOSG on tblVerification.UniqueOOSGCode=tblOOSG.UniqueOOSGCode where tblOOSG.VillageCode='" + global!!.getsGlobalVillage() + "' and IndividualType=153 and tblVerification.DeleteFlag=0")

        // Adds all nine child counts after returnintValue converts each string. Example: meeting
        // counts 3, 0, 2, 1 and individual counts 1, 2, 0, 1, 2 give 6 + 6 = 12. A row that
        // matches both a MeetingType and an IndividualType is counted once in each half.
        val Tot1 =
                validate!!.returnintValue(OOSCKPIMM) +
                        validate!!.returnintValue(
                               OOSCKPIGSS
                        ) +
                        validate!!.returnintValue(OOSCKPISMC) +
                        validate!!.returnintValue(OOSCKPIOthers) +
                        validate!!.returnintValue(IGIOSCMemberTracker) +
                        validate!!.returnintValue(IGIOSCIndividual) +
                        validate!!.returnintValue(igiOSCTeam) +
                        validate!!.returnintValue(IGIOSEducatOwnAlt) +
                        validate!!.returnintValue(IGIOSCOtherEdu)
        // Same sum as Tot1, taken over the nine verification counts.
        val Tot2 = validate!!.returnintValue(VerOOSCKPIMM) + validate!!.returnintValue(VerOOSCKPIGSS) + validate!!.returnintValue(VerOOSCKPISMC) + validate!!.returnintValue(VerOOSCKPIOthers) + validate!!.returnintValue(VerIGIOSCMemberTracker) + validate!!.returnintValue(VerIGIOSCIndividual) + validate!!.returnintValue(VerigiOSCTeam) + validate!!.returnintValue(VerIGIOSEducatOwnAlt) + validate!!.returnintValue(VerIGIOSCOtherEdu)

        // Per-category views show each query result string as returned. Only the two totals are
        // converted to int and back to text.
        tvtotalgss!!.text = OOSCKPIMM
        tvtotalmm!!.text = OOSCKPIGSS
        tvtotalsmc!!.text = OOSCKPISMC
        tvtotalother!!.text = OOSCKPIOthers

        tvtotalmember!!.text = IGIOSCMemberTracker
        tvtotalind!!.text = IGIOSCIndividual
        tvtotalteam!!.text = igiOSCTeam
        tvtotalown!!.text = IGIOSEducatOwnAlt
        tvtotalotherind!!.text = IGIOSCOtherEdu

        tvtotalall!!.text = Tot1.toString()

        // The verification column is filled the same way, with its total from Tot2.
        tvverifygss!!.text = VerOOSCKPIMM
        tvverifymm!!.text = VerOOSCKPIGSS
        tvverifysmc!!.text = VerOOSCKPISMC
        tvverifyother!!.text = VerOOSCKPIOthers

        tvverifymember!!.text = VerIGIOSCMemberTracker
        tvverifyind!!.text = VerIGIOSCIndividual
        tvverifyteam!!.text = VerigiOSCTeam
        tvverifyown!!.text = VerIGIOSEducatOwnAlt
        tvverifyotherind!!.text = VerIGIOSCOtherEdu
        tvverifyall!!.text = Tot2.toString()
    }
}
