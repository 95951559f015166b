/*
 * Loads a single tblDTDMobileActivity row into record and derives status from it. Status picks
 * both the layout and which extra fields get bound, shown and saved. onCreate binds the views,
 * fills both team spinners, then calls showData, which needs those adapters for its setSelection
 * calls. The save button runs checkValidation, then saveData, then a success dialog that leads
 * back to the list. guid, status and record are set once in onCreate and read by every later step.
 * Team-member spinner positions are tied to the row order of mstTeamBalika, which is re-read on
 * each use.
 */
package com.zenmevia.educategirl

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.GridView
import android.widget.Spinner
import android.widget.TableRow
import android.widget.TextView
import com.zenmevia.adapter.VillageImpTBAdapter
import com.zenmevia.adapter.VillageImpTBAdapterI
import com.zenmevia.dataprovider.DataProvider
import com.zenmevia.utility.ValidateNew

/**
 * Village-side outcome of one contacted girl: her tblDTDMobileActivity record (intent extra
 * "GUIDDTDMobileActivity"), shown with the form of its status (1 contacted / follow-up,
 * 2 ineligible, 3 enrolled) and saved back with the matching DataProvider update. The two
 * checkbox grids (MSTtopicDiscuss flag 79) record who made the contact and who came along; their
 * team-balika entry (id 12) asks for the team member. Opened from a row of
 * Village_Contact_ListByStatus, to which it returns.
 */
class Village_Contactgirls : Activity() {
    var tVTitleBarName: TextView? = null
    var tv_childname: TextView? = null
    var tv_fathername: TextView? = null
    var et_mobile: EditText? = null
    var et_samagraid: EditText? = null
    var et_govtid: EditText? = null
    var gridimplementer: GridView? = null
    var tblimptb: TableRow? = null
    var spin_imptb: Spinner? = null
    var gridjointvisit: GridView? = null
    var tblvisittb: TableRow? = null
    var spin_visittb: Spinner? = null
    /**
     * These seven fields are bound only when status selects a layout that has them, and stay null
     * otherwise: et_followupreason for the contact form, et_months, et_dob and et_other for status
     * 2, and the four enrolment fields for status 3. Every !! use of them sits inside a matching
     * when(status).
     */
    var et_followupreason: EditText? = null
    var et_months: EditText? = null
    var et_dob: EditText? = null
    var et_other: EditText? = null
    var et_scholarno: EditText? = null
    var et_classenroll: EditText? = null
    var et_dateenroll: EditText? = null
    var et_othschool: EditText? = null
    var btn_save: Button? = null
    var btn_close: Button? = null

    var dataprovider: DataProvider? = null
    var global: Global? = null
    var validate: ValidateNew? = null
    var guid: String = ""
    /**
     * Stays 0 until onCreate reads ActivityStatus; 0 and any value other than 2 or 3 take the
     * contact branch everywhere.
     */
    var status = 0
    /**
     * Stays an empty map if no row matches guid, so every field lookup yields null and the form
     * shows whatever returnStringValue and returnintValue make of null.
     */
    var record: HashMap<String, String> = HashMap()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dataprovider = DataProvider(this)
        global = application as Global
        validate = ValidateNew(this)
        guid = validate!!.returnStringValue(intent.getStringExtra("GUIDDTDMobileActivity"))
        /**
         * When several rows share the GUID, the descending order puts the highest ActivityStatus
         * first and only rows[0] is kept. sqlText doubles any quote in guid so it cannot end the
         * SQL literal early.
         */
        val rows = dataprovider!!.getDynamicVal("select * from tblDTDMobileActivity where GUIDDTDMobileActivity='" + sqlText(guid) + "' order by ActivityStatus desc")
        if (rows != null && rows.size > 0) {
            record = rows[0]
        }
        status = validate!!.returnintValue(record["ActivityStatus"])

        /**
         * Android accepts window features only before content is set, so this must stay ahead of
         * setContentView; setFeatureInt below then fills the custom title.
         */
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE)
        setContentView(
            when (status) {
                2 -> R.layout.village_status_ineligible
                3 -> R.layout.village_status_enrolled
                else -> R.layout.village_status_contact
            }
        )
        window.setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title)
        tVTitleBarName = findViewById<View>(R.id.tVTitleBarName) as TextView
        tVTitleBarName!!.visibility = View.VISIBLE
        tVTitleBarName!!.text = resources.getString(R.string.statusupdate)

        tv_childname = findViewById<View>(R.id.tv_childname) as TextView
        tv_fathername = findViewById<View>(R.id.tv_fathername) as TextView
        et_mobile = findViewById<View>(R.id.et_mobile) as EditText
        et_samagraid = findViewById<View>(R.id.et_samagraid) as EditText
        et_govtid = findViewById<View>(R.id.et_govtid) as EditText
        gridimplementer = findViewById<View>(R.id.gridimplementer) as GridView
        tblimptb = findViewById<View>(R.id.tblimptb) as TableRow
        spin_imptb = findViewById<View>(R.id.spin_imptb) as Spinner
        gridjointvisit = findViewById<View>(R.id.gridjointvisit) as GridView
        tblvisittb = findViewById<View>(R.id.tblvisittb) as TableRow
        spin_visittb = findViewById<View>(R.id.spin_visittb) as Spinner
        btn_save = findViewById<View>(R.id.btn_save) as Button
        btn_close = findViewById<View>(R.id.btn_close) as Button
        /**
         * Must choose the same branch as the setContentView when above. findViewById returns null
         * for an id that is not in the loaded layout, and the non-null cast of that null would
         * throw.
         */
        when (status) {
            2 -> {
                et_months = findViewById<View>(R.id.et_months) as EditText
                et_dob = findViewById<View>(R.id.et_dob) as EditText
                et_other = findViewById<View>(R.id.et_other) as EditText
            }
            3 -> {
                et_scholarno = findViewById<View>(R.id.et_scholarno) as EditText
                et_classenroll = findViewById<View>(R.id.et_classenroll) as EditText
                et_dateenroll = findViewById<View>(R.id.et_dateenroll) as EditText
                et_othschool = findViewById<View>(R.id.et_othschool) as EditText
            }
            else -> et_followupreason = findViewById<View>(R.id.et_followupreason) as EditText
        }

        /**
         * Runs before showData because returnTBPos gives positions in the name list built here: 0
         * is "Select" and row i of mstTeamBalika is i+1.
         */
        fillTBSpinner(spin_imptb!!)
        fillTBSpinner(spin_visittb!!)
        showData()

        /**
         * A nonzero check code only shows its message and keeps the form open. A save runs
         * saveData and then opens the dialog whose OK button leaves to the list; the update's
         * return value is not looked at.
         */
        btn_save!!.setOnClickListener {
            val check = checkValidation()
            if (check == 0) {
                saveData()
                CustomAlertSave(resources.getString(R.string.savesuccessfully))
            } else {
                showAlert(check)
            }
        }
        btn_close!!.setOnClickListener { backToList() }
    }

    fun showData() {
        // The activity's own guid is matched against tblDTD.GUIDDTDActivityID. If no row comes
        // back, both name views keep their layout text.
        val child = dataprovider!!.getDynamicVal("select ChildName,FathersName from tblDTD where GUIDDTDActivityID='" + sqlText(guid) + "'")
        if (child != null && child.size > 0) {
            tv_childname!!.text = validate!!.returnStringValue(child[0]["ChildName"])
            tv_fathername!!.text = validate!!.returnStringValue(child[0]["FathersName"])
        }
        et_mobile!!.setText(validate!!.returnStringValue(record["Mobile"]))
        et_samagraid!!.setText(validate!!.returnStringValue(record["SamgraID"]))
        et_govtid!!.setText(validate!!.returnStringValue(record["GovtID"]))
        // A null list from getMSTtopicDiscuss becomes empty, so both grids get an adapter. Both
        // grids share the same topic list, each with its own stored selection string.
        val topics = dataprovider!!.getMSTtopicDiscuss(global!!.getiGlobalLangID(), 79) ?: ArrayList()
        gridimplementer!!.adapter = VillageImpTBAdapter(this, topics, validate!!.returnStringValue(record["Implementer"]))
        gridjointvisit!!.adapter = VillageImpTBAdapterI(this, topics, validate!!.returnStringValue(record["JointVisitNew"]))
        // returnTBPos gives 0 ("Select") for an empty code or one missing from this village's
        // team. In that case a row made visible below still needs a pick before save, since
        // checkValidation returns 2.
        spin_imptb!!.setSelection(returnTBPos(validate!!.returnStringValue(record["ImpTBCode"])))
        spin_visittb!!.setSelection(returnTBPos(validate!!.returnStringValue(record["VisitTBCode"])))
        tblimptb!!.visibility = if (validate!!.returnStringValue(record["ImpTBCode"]).length > 0) View.VISIBLE else View.GONE
        tblvisittb!!.visibility = if (validate!!.returnStringValue(record["VisitTBCode"]).length > 0) View.VISIBLE else View.GONE
        when (status) {
            2 -> {
                et_months!!.setText(validate!!.returnStringValue(record["Months"]))
                et_dob!!.setText(validate!!.returnStringValue(record["DOB"]))
                et_other!!.setText(validate!!.returnStringValue(record["Other"]))
            }
            3 -> {
                et_scholarno!!.setText(validate!!.returnStringValue(record["ScholarNo"]))
                et_classenroll!!.setText(validate!!.returnStringValue(record["ClassofEnrollment"]))
                et_dateenroll!!.setText(validate!!.returnStringValue(record["DateofEnrollment"]))
                et_othschool!!.setText(validate!!.returnStringValue(record["otherSchoolName"]))
            }
            else -> et_followupreason!!.setText(validate!!.returnStringValue(record["FollowUpReason"]))
        }
    }

    /** The team-balika entry (12) of the implementer grid asks which team member made the contact. */
    fun visibleVisitTB(i: Int, chkdiscuss1: CheckBox) {
        // Only id 12 changes anything; other ids leave the row alone. Unchecking also resets the
        // spinner to 0, so returnTBID gives "" and the hidden row is skipped by checkValidation.
        if (chkdiscuss1.isChecked && i == 12) {
            tblimptb!!.visibility = View.VISIBLE
        } else if (!chkdiscuss1.isChecked && i == 12) {
            tblimptb!!.visibility = View.GONE
            spin_imptb!!.setSelection(0)
        }
    }

    /** The team-balika entry (12) of the joint-visit grid asks which team member came along. */
    fun visibleVisitTBI(i: Int, chkdiscuss1: CheckBox) {
        // Same rule as visibleVisitTB, applied to the joint-visit row and spinner.
        if (chkdiscuss1.isChecked && i == 12) {
            tblvisittb!!.visibility = View.VISIBLE
        } else if (!chkdiscuss1.isChecked && i == 12) {
            tblvisittb!!.visibility = View.GONE
            spin_visittb!!.setSelection(0)
        }
    }

    fun teamBalika(): ArrayList<HashMap<String, String>> {
        // Re-queried on each call, keyed by the current global village; null becomes an empty
        // list. fillTBSpinner, returnTBID and returnTBPos each query separately, so position i+1
        // only points to the same member if the rows come back in the same order every time.
        return dataprovider!!.getDynamicVal("select * from mstTeamBalika Where VillageCode='" + sqlText(global!!.getsGlobalVillage()) + "'") ?: ArrayList()
    }

    fun fillTBSpinner(spin: Spinner) {
        val tb = teamBalika()
        // One slot longer than the team list. For example, 3 members give 4 entries, "Select" plus
        // three names. A null TBName stays a null entry.
        val names = arrayOfNulls<String>(tb.size + 1)
        names[0] = "Select"
        for (i in tb.indices) {
            names[i + 1] = tb[i]["TBName"]
        }
        spin.adapter = ArrayAdapter<String?>(this, R.layout.customspinnerlatest, names)
    }

    fun returnTBID(spin: Spinner): String {
        val tb = teamBalika()
        val pos = spin.selectedItemPosition
        // Position 0 or any position past the list gives "". For example, position 2 returns the
        // TBCode of tb[1].
        return if (pos > 0 && pos <= tb.size) validate!!.returnStringValue(tb[pos - 1]["TBCode"]) else ""
    }

    fun returnTBPos(code: String): Int {
        val tb = teamBalika()
        for (i in tb.indices) {
            // An empty code never matches, so the result is 0. With duplicate codes, the first row
            // wins. For example, a code equal to tb[0]'s gives 1.
            if (code.length > 0 && code == tb[i]["TBCode"]) return i + 1
        }
        return 0
    }

    /** The checked ids of a flag-79 grid in grid order, e.g. "3,12". */
    fun checkedIds(grid: GridView): String {
        // Walks only the cells that currently exist as child views of the grid, reading the id
        // from each cell's gridmeeting text. Each cell must contain both chkmeeting and
        // gridmeeting, or the cast fails.
        var ids = ""
        for (i in 0 until grid.childCount) {
            val cell = grid.getChildAt(i) as ViewGroup
            val chk = cell.findViewById<View>(R.id.chkmeeting) as CheckBox
            val id = cell.findViewById<View>(R.id.gridmeeting) as TextView
            if (chk.isChecked) {
                // Joins with commas and no trailing separator. For example, checked ids 3 then 12
                // give "3,12".
                ids = if (ids.length == 0) id.text.toString() else ids + "," + id.text.toString()
            }
        }
        return ids
    }

    /**
     * 0 when the form can be saved, otherwise: 1 nothing checked in the implementer grid, 2 team
     * member missing, 3 mobile number not of 10 digits, 4 enrolment without scholar number.
     */
    fun checkValidation(): Int {
        // The order of the checks decides which message shows. For example, an empty implementer
        // grid together with a 9-character mobile number returns 1, not 3. Both team rows share
        // code 2.
        if (checkedIds(gridimplementer!!).length == 0) return 1
        if (tblimptb!!.visibility == View.VISIBLE && spin_imptb!!.selectedItemPosition == 0) return 2
        if (tblvisittb!!.visibility == View.VISIBLE && spin_visittb!!.selectedItemPosition == 0) return 2
        // An empty number passes. Otherwise only the character count is tested, so 9 or 11
        // characters give 3.
        if (et_mobile!!.text.toString().length > 0 && et_mobile!!.text.toString().length != 10) return 3
        // Tested only under status 3, the one layout where et_scholarno is bound; whitespace alone
        // counts as empty.
        if (status == 3 && et_scholarno!!.text.toString().trim().length == 0) return 4
        return 0
    }

    fun showAlert(check: Int) {
        // Any code outside 1 to 4, including 0, shows nothing; the save handler never passes 0
        // here.
        when (check) {
            1 -> validate!!.CustomAlertSaveIntent(this, resources.getString(R.string.selectwhichverify))
            2 -> validate!!.CustomAlertSaveIntent(this, resources.getString(R.string.selecttbname))
            3 -> validate!!.CustomAlertSaveIntent(this, resources.getString(R.string.valida10mobile))
            4 -> validate!!.CustomAlertSaveIntent(this, resources.getString(R.string.selectsrnumber))
        }
    }

    fun saveData() {
        // Fields the form does not show are written back from the loaded record unchanged.
        val r = record
        val implementers = checkedIds(gridimplementer!!)
        // Only the first checked id is stored as the implementer. For example, "3,12" gives 3. The
        // full joint-visit list is sent as well, together with a 1 or 0 flag for whether it is
        // non-empty.
        val implementer = validate!!.returnintValue(implementers.split(",")[0])
        val jointVisit = checkedIds(gridjointvisit!!)
        val mobile = et_mobile!!.text.toString()
        // A typed number forces IsMobile to 1; an empty field keeps the stored IsMobile.
        val isMobile = if (mobile.length > 0) 1 else validate!!.returnintValue(r["IsMobile"])
        val modifyDate = validate!!.getdate()
        val user = global!!.sglobalUser
        val impTB = returnTBID(spin_imptb!!)
        val visitTB = returnTBID(spin_visittb!!)
        when (status) {
            // Arguments are positional, with guid passed twice, and must follow the DataProvider
            // method's parameter order; neighbouring Strings or Ints swapped here would still
            // compile.
            2 -> dataprovider!!.updateStatusIneligibleOptions(guid, validate!!.returnStringValue(r["ActivityDate"]),
                validate!!.returnintValue(r["IneligibleID"]), et_months!!.text.toString(), et_dob!!.text.toString(),
                validate!!.returnintValue(r["DOBproof"]), et_other!!.text.toString(), modifyDate, guid,
                validate!!.returnintValue(r["Migrationplace"]), et_govtid!!.text.toString(), et_samagraid!!.text.toString(), user,
                validate!!.returnintValue(r["Availability"]), isMobile, mobile, validate!!.returnintValue(r["MobileReason"]),
                validate!!.returnintValue(r["Relation"]), implementer, if (jointVisit.length > 0) 1 else 0,
                validate!!.returnStringValue(r["MobileConfirm"]), validate!!.returnStringValue(r["Awareness"]),
                validate!!.returnStringValue(r["AlternateMobileNumber"]), validate!!.returnStringValue(r["AlternatemobileOwneName"]),
                validate!!.returnStringValue(r["RelationChild"]), validate!!.returnStringValue(r["FCName"]),
                validate!!.returnStringValue(r["TBCode"]), impTB, jointVisit, visitTB)
            // Unlike the other two branches, this call receives the implementer id and the
            // joint-visit flag, but not impTB, visitTB or the joint-visit id list.
            3 -> dataprovider!!.updateStatusEnroll(guid, validate!!.returnStringValue(r["ActivityDate"]),
                validate!!.returnStringValue(r["VillageOptionID"]), validate!!.returnStringValue(r["SchoolCode"]),
                validate!!.returnStringValue(r["SchoolOrVillageName"]), et_othschool!!.text.toString(),
                validate!!.returnintValue(r["FromPanding6"]), validate!!.returnintValue(r["EnrollmentCategory"]),
                et_scholarno!!.text.toString(), et_classenroll!!.text.toString(), et_dateenroll!!.text.toString(),
                modifyDate, guid, validate!!.returnStringValue(r["Enrollmentother"]), validate!!.returnStringValue(r["Classother"]),
                et_govtid!!.text.toString(), et_samagraid!!.text.toString(), user,
                validate!!.returnintValue(r["Availability"]), isMobile, mobile, validate!!.returnintValue(r["MobileReason"]),
                validate!!.returnintValue(r["Relation"]), implementer, if (jointVisit.length > 0) 1 else 0,
                validate!!.returnStringValue(r["MobileConfirm"]), validate!!.returnStringValue(r["Awareness"]),
                validate!!.returnStringValue(r["AlternateMobileNumber"]), validate!!.returnStringValue(r["AlternatemobileOwneName"]),
                validate!!.returnStringValue(r["RelationChild"]), validate!!.returnintValue(r["ReadyCBL"]),
                validate!!.returnStringValue(r["FCName"]), validate!!.returnStringValue(r["TBCode"]))
            else -> dataprovider!!.updateStatusOptions(guid, validate!!.returnStringValue(r["ActivityDate"]),
                validate!!.returnintValue(r["FollowUPID"]), et_samagraid!!.text.toString(), et_govtid!!.text.toString(),
                validate!!.returnStringValue(r["SchoolCode"]), validate!!.returnStringValue(r["SchoolOrVillageName"]), modifyDate,
                validate!!.returnStringValue(r["VillageOptionID"]), validate!!.returnStringValue(r["otherSchoolName"]), guid, user,
                validate!!.returnintValue(r["Availability"]), isMobile, mobile, et_followupreason!!.text.toString(),
                validate!!.returnintValue(r["MobileReason"]), validate!!.returnintValue(r["Relation"]), implementer,
                if (jointVisit.length > 0) 1 else 0, validate!!.returnintValue(r["EnrollCategory"]),
                validate!!.returnStringValue(r["MobileConfirm"]), validate!!.returnStringValue(r["Awareness"]),
                validate!!.returnStringValue(r["AlternateMobileNumber"]), validate!!.returnStringValue(r["AlternatemobileOwneName"]),
                validate!!.returnStringValue(r["RelationChild"]), validate!!.returnintValue(r["ReadyCBL"]),
                validate!!.returnStringValue(r["FCName"]), validate!!.returnStringValue(r["TBCode"]),
                validate!!.returnintValue(r["EnrollSession"]), validate!!.returnintValue(r["DocAvail"]),
                validate!!.returnStringValue(r["DocPending"]), impTB, jointVisit, visitTB)
        }
    }

    /**
     * Touching outside does not close the dialog, but the back key still can, because
     * setCancelable is not called; that leaves the user on the form. Only OK moves on, dismissing
     * the dialog before going back to the list.
     */
    fun CustomAlertSave(msg: String?) {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val layout = inflater.inflate(R.layout.dialogoklayout, null, false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setContentView(layout)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        (dialog.findViewById<View>(R.id.txt_alert_message) as TextView).text = msg
        (dialog.findViewById<View>(R.id.btn_ok) as Button).setOnClickListener {
            dialog.dismiss()
            backToList()
        }
        dialog.show()
    }

    /**
     * Finishing first and then starting the list with a plain intent means this form is not left
     * on the back stack.
     */
    fun backToList() {
        val i = Intent(this@Village_Contactgirls, Village_Contact_ListByStatus::class.java)
        finish()
        startActivity(i)
    }

    /**
     * Doubles each single quote so the value stays inside one SQL string literal. A null becomes
     * the text "null", so a null village code is queried as 'null'.
     */
    private fun sqlText(value: Any?): String {
        return value.toString().replace("'", "''")
    }

    /**
     * The back key takes the same exit as the close button, without saving.
     */
    override fun onBackPressed() {
        backToList()
    }
}
