/*
 * Lists the children registered for the global village under a chosen camp and sub-camp, opens the
 * registration screen for a new child, and copies child records from one camp and sub-camp to
 * another. Camp names come from MstCampNo, limited to the camp numbers listed in
 * MstLearningCampMasterAgp, and sub-camp names come from MSTtopicDiscuss rows keyed by camp ID.
 * Selecting a camp sets Camp and refills the sub-camp spinner. Selecting a sub-camp sets subCampId
 * and redraws the grid. Both spinner positions are saved in the "EducateGirl" preferences and
 * restored on each refill, so the last selection comes back when the screen reopens. The copy
 * dialog reuses the same fill and lookup methods on its own four spinners and inserts the copies
 * through DataProvider.
 */
package com.zenmevia.educategirl

import android.app.Activity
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
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.GridView
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TableRow
import android.widget.TextView

import com.zenmevia.adapter.ChildRAGP_Adapter
import com.zenmevia.dataprovider.DataProvider
import com.zenmevia.utility.ValidateNew

class AddChildRegistrationAGP : Activity() {

    var btnNEW: Button? = null
    var spin_camp: Spinner? = null
    var spin_subcamp: Spinner? = null

    var dataProvider: DataProvider? = null
    var global: Global? = null
    var validate: ValidateNew? = null
    var btnMENU: ImageView? = null
    var tVTitleBarName: TextView? = null
    var griddetails: GridView? = null

    var sharedPreferences: SharedPreferences? = null
    var editor: SharedPreferences.Editor? = null
    var btnCopy: Button? = null

    /**
     * Camp ID used in every tblChildRegistrationAGP query: "0" followed by the digits of the
     * selected camp name, so a name "Camp 3" gives "03" and "Select" gives "0".
     */
    var Camp: String = ""
    var adapter: ArrayAdapter<String>? = null
    var tblsubcamp: TableRow? = null
    /**
     * TopicDIscussID of the selected sub-camp, as found by returnSubcampID, and 0 while no
     * sub-camp is chosen.
     */
    var subCampId: Int = 0
    /**
     * Set only by the New button, to subCampId - 1, so that button can check whether the sub-camp
     * before the chosen one already has records.
     */
    var prevsubcampid: Int = 0

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Android requires requestWindowFeature before setContentView, and setFeatureInt can
        // install the custom title layout only after the feature has been requested.
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE)
        setContentView(R.layout.addchildregistrationagp)
        sharedPreferences = getSharedPreferences("EducateGirl", Context.MODE_PRIVATE)
        window.setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title)

        tVTitleBarName = findViewById<View>(R.id.tVTitleBarName) as TextView
        tVTitleBarName!!.setVisibility(View.VISIBLE)
        btnMENU = findViewById<View>(R.id.btnMENU) as ImageView
        btnMENU!!.setBackgroundResource(R.drawable.homewht)

        btnMENU!!.setVisibility(View.VISIBLE)

        // Home button closes this screen and opens DashboardNew.
        btnMENU!!.setOnClickListener {
            val intent = Intent(this@AddChildRegistrationAGP, DashboardNew::class.java)
            finish()
            startActivity(intent)
        }

        tVTitleBarName!!.setText(resources.getString(R.string.childregistration))
        global = application as Global
        dataProvider = DataProvider(this)
        validate = ValidateNew(this)

        btnNEW = findViewById<View>(R.id.btnNEW) as Button
        btnCopy = findViewById<View>(R.id.btnCopy) as Button
        spin_camp = findViewById<View>(R.id.spin_camp) as Spinner
        spin_subcamp = findViewById<View>(R.id.spin_subcamp) as Spinner
        griddetails = findViewById<View>(R.id.griddetails) as GridView
        tblsubcamp = findViewById<View>(R.id.tblsubcamp) as TableRow

        // The count of live rows in the previous sub-camp is taken before any selection check
        // runs. For example, subCampId 3 counts DeleteFlag=1 rows with SubCampId=2, and a count of
        // 0 blocks registration with an alert that names sub-camp 2. For subCampId 0 or 1 the
        // count stays 0, but the subCampId > 1 condition skips that check.
        btnNEW!!.setOnClickListener {
            var maxsubcampid = 0
            if (subCampId > 1) {
                prevsubcampid = subCampId - 1
                maxsubcampid = dataProvider!!.getMaxRecord("select count(*) from tblChildRegistrationAGP where " + "DeleteFlag=1 and VillageCode='" + global!!.getsGlobalVillage() + "' and CampID='" + Camp + "' and SubCampId=" + prevsubcampid)
            }
            if (spin_camp!!.getSelectedItemPosition() == 0) {
                validate!!.CustomAlertSaveIntent(this@AddChildRegistrationAGP, getString(R.string.selectcamp))
            } else if (spin_subcamp!!.getSelectedItemPosition() == 0) {
                validate!!.CustomAlertSaveIntent(this@AddChildRegistrationAGP, getString(R.string.selectsubcamp))
            } else if (subCampId > 1 && maxsubcampid == 0) {
                validate!!.CustomAlertSaveIntent(this@AddChildRegistrationAGP, "कृपया पहले " + returnSubcampName(Camp, prevsubcampid.toString()) + " में प्रवेश करें")
            } else {
                // Cleared before ChildRegistrationAGP starts, and the chosen camp name, sub-camp
                // name and SubCampID go along as extras.
                global!!.uniqueChildRAGPCode = ""
                val cr = Intent(this@AddChildRegistrationAGP, ChildRegistrationAGP::class.java)
                cr.putExtra("CampName", spin_camp!!.getSelectedItem().toString())
                cr.putExtra("SubCampName", spin_subcamp!!.getSelectedItem().toString())
                cr.putExtra("SubCampID", subCampId)
                finish()
                startActivity(cr)
            }
        }

        btnCopy!!.setOnClickListener {
            copyDatapopup()

        }

        // Camp listener. It fires on user picks and also on the setSelection call in fillSpinner,
        // so restoring a saved position runs this same chain.
        spin_camp!!.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(adapterView: AdapterView<*>?, view: View, i: Int, l: Long) {
                Camp = "0" + spin_camp!!.getSelectedItem().toString().replace("\\D+".toRegex(), "")
                // When the camp really changed, the saved sub-camp position is reset to 0, so
                // fillsubcamp does not restore an index that belonged to the old camp's list.
                val campChanged = sharedPreferences!!.getInt("campposition", 0) != i
                editor = sharedPreferences?.edit()
                editor?.putInt("campposition", spin_camp!!.selectedItemPosition)
                if (campChanged) editor?.putInt("subcampposition", 0)
                editor?.apply()
                // Position 0 is the "Select" entry. It hides the sub-camp row, resets the sub-camp
                // spinner and its saved position, and redraws the grid with Camp "0".
                if (i > 0) {
                    tblsubcamp!!.setVisibility(View.VISIBLE)
                } else {
                    tblsubcamp!!.setVisibility(View.GONE)
                    spin_subcamp!!.setSelection(0)
                    editor = sharedPreferences?.edit()
                    editor?.putInt("subcampposition", 0)
                    editor?.apply()
                    fillGrid()
                }
                // The sub-camp list is refilled for every camp pick, using the digits of the camp
                // name as the TopicDIscussIDNew value.
                fillsubcamp(spin_subcamp, validate!!.returnintValue(spin_camp!!.getSelectedItem().toString().replace("\\D+".toRegex(), "")))
            }

            override fun onNothingSelected(adapterView: AdapterView<*>?) {
            }
        }

        // Sub-camp listener. It resolves the ID from the list position, saves the position and
        // redraws the grid, so the grid always reflects the latest sub-camp choice.
        spin_subcamp!!.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View, position: Int, l: Long) {
                subCampId = returnSubcampID(spin_subcamp, validate!!.returnintValue(spin_camp!!.getSelectedItem().toString().replace("\\D+".toRegex(), "")))
                editor = sharedPreferences?.edit()
                editor?.putInt("subcampposition", spin_subcamp!!.selectedItemPosition)
                editor?.apply()
                fillGrid()
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }

        // The first fill restores the saved camp position, which fires the camp listener and then
        // the sub-camp listener, so the grid is filled without user input.
        fillSpinner(spin_camp, 1, 0)

    }

    /**
     * Back presses are swallowed, so the screen is left only through the home button or the New
     * button.
     */
    public override fun onBackPressed() {

    }

    /**
     * Builds a new adapter from all DeleteFlag=1 rows matching the global village, Camp and
     * subCampId, replacing whatever the grid showed before.
     */
    fun fillGrid() {
        val query = ("select * from tblChildRegistrationAGP where "
                + "DeleteFlag=1 and VillageCode='" + global!!.getsGlobalVillage() + "' and CampID='" + Camp + "' and SubCampId=" + subCampId)
        val al_data = ArrayList<HashMap<String, String>>()
        al_data.addAll(dataProvider!!.getDynamicVal(query))
        griddetails!!.adapter = ChildRAGP_Adapter(this, al_data)

    }

    /**
     * fill camp name
     *
     * @param combospinner
     * spinner to fill
     * @param iFlag
     * 1=fill all camps, 2=fill the camps with an ID below i,
     * otherwise fill all camps except camp 1
     * @param i
     * current Camp Id
     */
    fun fillSpinner(combospinner: Spinner?, iFlag: Int, i: Int) {
        // The CampNumber values are joined into a comma list for the IN clause. Rows with numbers
        // 1 and 3 give "1,3", so iFlag 1 runs "ID in (1,3)".
        val al_CampList = ArrayList<HashMap<String, String>>()
        var strCodes: String? = ""
        val mb_Query = "select * from MstLearningCampMasterAgp"
        val al_CampCodes = ArrayList<HashMap<String, String>>()
        al_CampCodes.addAll(dataProvider!!.getDynamicVal(mb_Query))
        val arraySize = al_CampCodes.size
        for (x in 0 until arraySize) {
            strCodes = if (0 == strCodes!!.length) {
                al_CampCodes[x]["CampNumber"]
            } else {
                strCodes + "," + al_CampCodes[x]["CampNumber"]
            }
        }

        var Query = ""

        if (iFlag == 1)
            Query = "select * from MstCampNo where ID in (" + strCodes + ")"
        else if (iFlag == 2)
            Query = "select * from MstCampNo where ID<" + i + " and ID in (" + strCodes + ")"
        else
            Query = "select * from MstCampNo where ID!=1 and ID in (" + strCodes + ")"

        al_CampList.addAll(dataProvider!!.getDynamicVal(Query))
        val ListCount = al_CampList.size

        if (al_CampList != null) {
            // Slot 0 holds "Select", so spinner position k maps to row k-1 of the query result.
            val Campnames = arrayOfNulls<String>(ListCount + 1)
            Campnames[0] = "Select"
            for (i in al_CampList.indices) {
                Campnames[i + 1] = al_CampList[i]["Name"]
            }

            adapter = ArrayAdapter(
                    this, android.R.layout.simple_spinner_dropdown_item,
                    Campnames)
            combospinner!!.adapter = adapter

            // The saved camp position is applied to spin_camp whichever spinner was passed in.
            spin_camp!!.setSelection(sharedPreferences!!.getInt("campposition", 0))
        }

    }

    fun fillsubcamp(combospinner: Spinner?, campID: Int) {

        // Flag=70 and Language=1 pick the sub-camp rows, and TopicDIscussIDNew ties them to the
        // camp ID.
        val mb_CampSubcampNameQuery = ("Select * from MSTtopicDiscuss where Flag=70 and Language=1" + " and TopicDIscussIDNew=" + campID)
        val al_CampSubcampList = ArrayList<HashMap<String, String>>()
        al_CampSubcampList.addAll(dataProvider!!.getDynamicVal(mb_CampSubcampNameQuery))

        val ListCount = al_CampSubcampList.size
        if (al_CampSubcampList != null) {
            // As in fillSpinner, index 0 is "Select" and row k-1 sits at position k.
            val subcampname = arrayOfNulls<String>(ListCount + 1)
            subcampname[0] = "Select"
            for (i in al_CampSubcampList.indices) {
                subcampname[i + 1] = al_CampSubcampList[i]["TopicDiscussName"]
            }
            adapter = ArrayAdapter(
                    this, android.R.layout.simple_spinner_dropdown_item,
                    subcampname)
            combospinner!!.adapter = adapter
            // Restores the saved sub-camp position on spin_subcamp. That position is reset to 0
            // whenever the camp changes.
            spin_subcamp!!.setSelection(sharedPreferences!!.getInt("subcampposition", 0))

        }

    }

    /**
     * Runs the same query as fillsubcamp and takes row position-1, so the result is correct only
     * while both queries return rows in the same order. Position 0 returns 0.
     */
    fun returnSubcampID(spin: Spinner?, campID: Int): Int {
        var subcampid = 0
        val mb_CampSubcampNameQuery = ("Select * from MSTtopicDiscuss where Flag=70 and Language=1" + " and TopicDIscussIDNew=" + campID)
        val al_CampSubcampList = ArrayList<HashMap<String, String>>()
        al_CampSubcampList.addAll(dataProvider!!.getDynamicVal(mb_CampSubcampNameQuery))
        if (spin!!.getSelectedItemPosition() > 0) {
            try {
                // A missing or non-numeric TopicDIscussID throws here. The trace is printed and
                // subcampid stays 0.
                subcampid = Integer.valueOf(al_CampSubcampList[spin.getSelectedItemPosition() - 1]["TopicDIscussID"])
            } catch (e: Exception) {

                e.printStackTrace()
            }

        }
        return subcampid
    }

    /**
     * Linear search that compares TopicDIscussID as text, so "2" matches only "2" and not "02". It
     * returns "" when no row matches.
     */
    fun returnSubcampName(campid: String, subcampid: String): String {
        var subcampname = ""
        val mb_CampSubcampNameQuery = ("Select * from MSTtopicDiscuss where Flag=70 and Language=1" + " and TopicDIscussIDNew=" + campid)
        val al_CampSubcampList = ArrayList<HashMap<String, String>>()
        al_CampSubcampList.addAll(dataProvider!!.getDynamicVal(mb_CampSubcampNameQuery))
        for (i in al_CampSubcampList.indices) {
            if (subcampid == al_CampSubcampList[i]["TopicDIscussID"]) {
                subcampname = al_CampSubcampList[i]["TopicDiscussName"].toString()
                break
            }
        }
        return subcampname
    }

    /**
     * Both camp IDs are built the same way as Camp, and each sub-camp ID is resolved from its
     * spinner position against its own camp's sub-camp list.
     */
    fun copyData(spin_campfrom: Spinner, spin_campto: Spinner, dialog: Dialog, spin_subcampfrom: Spinner?, spin_subcampto: Spinner?) {
        val camp_from = "0" + spin_campfrom.getSelectedItem().toString().replace("\\D+".toRegex(), "")
        val camp_to = "0" + spin_campto.getSelectedItem().toString().replace("\\D+".toRegex(), "")
        val subcampfrom = returnSubcampID(spin_subcampfrom, validate!!.returnintValue(camp_from))
        val subcampto = returnSubcampID(spin_subcampto, validate!!.returnintValue(camp_to))
        // flag counts inserted rows. The two duplicate counters hold the result of the destination
        // existence checks for the current source row.
        var flag = 0
        var chkduplicate = 0
        var duplicatechecker = 0

        var query = ("select * from tblChildRegistrationAGP where "
                + "DeleteFlag=1 and VillageCode='" + global!!.getsGlobalVillage() + "' and CampID='" + camp_from + "' and SubCampId=" + subcampfrom)
        val al_data = ArrayList<HashMap<String, String>>()
        al_data.addAll(dataProvider!!.getDynamicVal(query))

        // Each live source row becomes at most one new row in the destination.
        for (i in al_data.indices) {
            var OldChildCode: String?
            if (validate!!.returnintValue(camp_to) > 2 && al_data[i]["OldUniqueChildRCode"] != "") {
                OldChildCode = al_data[i]["OldUniqueChildRCode"]
            } else {
                OldChildCode = al_data[i]["UniqueChildRCode"]
            }

            // First check: any row with this link code in the destination camp and sub-camp,
            // whatever its DeleteFlag.
            query = ("Select Count(*) from tblChildRegistrationAGP where OldUniqueChildRCode='" + OldChildCode + "' and CampID='" + camp_to + "' and VillageCode='" + global!!.getsGlobalVillage() + "' and SubCampId=" + subcampto)
            chkduplicate = dataProvider!!.getMaxRecord(query)
            if (chkduplicate > 0)
                duplicatechecker = 1
            else
                duplicatechecker = 0
            // Second check: live rows with this link code in the destination camp under the source
            // sub-camp ID. A row is inserted only when both counts are 0.
            query = ("Select Count(*) from tblChildRegistrationAGP where DeleteFlag=1 and OldUniqueChildRCode='" + OldChildCode + "' and CampID='" + camp_to + "' and VillageCode='" + global!!.getsGlobalVillage() + "' and SubCampId=" + subcampfrom)
            chkduplicate = dataProvider!!.getMaxRecord(query)
            if (duplicatechecker == 0 && chkduplicate == 0) {
                flag++
                val UniqueChildRCode = validate!!.random()

                // Personal and school fields are copied from the source row. Current date and
                // user, camp_to, subcampto and the link code replace the source's values, and
                // numeric columns pass through returnintValue.
                dataProvider!!.saveChildRegistrationAGP(UniqueChildRCode, global!!.getsGlobalVillage(), validate!!.getdate(), al_data[i]["ChildName"], al_data[i]["FatherName"], al_data[i]["MotherName"], validate!!.returnintValue(al_data[i]["KishoriVillage"]), al_data[i]["KishoriOtherVillage"], al_data[i]["MobileNo"], validate!!.returnintValue(al_data[i]["HaveWhatsapp"]), validate!!.returnintValue(al_data[i]["HaveSmartPhone"]), validate!!.returnintValue(al_data[i]["Gender"]), al_data[i]["Mauhalla"], al_data[i]["HHNo"], validate!!.returnintValue(al_data[i]["DOBAvailable"]), al_data[i]["DOB"], validate!!.returnintValue(al_data[i]["Age"]), validate!!.returnintValue(al_data[i]["Category"]), validate!!.returnintValue(al_data[i]["RegType"]), al_data[i]["EnrolmentDate"], validate!!.returnintValue(al_data[i]["Class"]), al_data[i]["SchoolName"], al_data[i]["ApplicationID"], validate!!.getdate(), global!!.sglobalUser, camp_to, al_data[i]["Latitude"], al_data[i]["Longitude"], validate!!.returnintValue(al_data[i]["Subject1"]), validate!!.returnintValue(al_data[i]["Subject2"]), validate!!.returnintValue(al_data[i]["Subject3"]), validate!!.returnintValue(al_data[i]["Subject4"]), validate!!.returnintValue(al_data[i]["Subject5"]), validate!!.returnintValue(al_data[i]["Subject6"]), validate!!.returnintValue(al_data[i]["Subject7"]), OldChildCode, validate!!.returnintValue(al_data[i]["CampEnrolled"]), validate!!.returnintValue(al_data[i]["ExamType"]), subcampto)
            }

        }

        // flag counts the rows inserted, so the message reflects whether any row was copied. The
        // dialog closes only on the success message.
        if (flag == 0 && al_data.size == 0) {
            validate!!.CustomAlertSaveIntent(this@AddChildRegistrationAGP, "कॉपी करने के लिए कोई डेटा नहीं है")

        } else if (flag == 0) {
            validate!!.CustomAlertSaveIntent(this, "डेटा पहले ही कॉपी किया जा चुका है")

        } else {
            validate!!.CustomAlertSaveIntent(this, "डेटा सफलतापूर्वक कॉपी किया गया")
            dialog.dismiss()
        }
    }

    /**
     * The dialog cannot be cancelled by touch or back, so it closes only through Cancel or a
     * successful copy in copyData.
     */
    fun copyDatapopup() {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val inflater = this.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val dialogView = inflater.inflate(R.layout.copydatapopup, null, false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.setContentView(dialogView)
        // A fully transparent background, so only the inflated layout is drawn.
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val spin_campto = dialog.findViewById<View>(R.id.spin_campto) as Spinner
        val spin_subcampto = dialog.findViewById<View>(R.id.spin_subcampto) as Spinner
        val spin_campfrom = dialog.findViewById<View>(R.id.spin_campfrom) as Spinner
        val spin_subcampfrom = dialog.findViewById<View>(R.id.spin_subcampfrom) as Spinner
        val btnCopyData = dialog.findViewById<View>(R.id.btncopydata) as Button
        val btnCancel = dialog.findViewById<View>(R.id.btncancel) as Button

        // Choosing a destination camp refills the destination sub-camps and reloads the full
        // source camp list. Until then the source spinner stays empty.
        spin_campto.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(adapterView: AdapterView<*>?, view: View, i: Int,
                                        l: Long) {
                // The name is mapped to its MstCampNo ID here, not read from its digits as in the
                // main camp listener.
                fillsubcamp(spin_subcampto, returnCampID(spin_campto.getSelectedItem().toString()))
                fillSpinner(spin_campfrom, 1, 0)
            }

            override fun onNothingSelected(adapterView: AdapterView<*>?) {

            }
        }

        spin_campfrom.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View, position: Int,
                                        l: Long) {
                fillsubcamp(spin_subcampfrom, returnCampID(spin_campfrom.getSelectedItem().toString()))

            }

            override fun onNothingSelected(parent: AdapterView<*>?) {

            }
        }

        // Checks run in a fixed order: destination camp, destination sub-camp, source camp, source
        // sub-camp, and then sameness. The first failing check shows its alert and stops.
        btnCopyData.setOnClickListener {
            if (spin_campto.getSelectedItemPosition() == 0) {
                validate!!.CustomAlertSaveIntent(this@AddChildRegistrationAGP, "कृपया चुनें किस कैंप में डाटा कॉपी करना चाहते हैं")
            } else if (spin_subcampto.getSelectedItemPosition() == 0) {
                validate!!.CustomAlertSaveIntent(this@AddChildRegistrationAGP, getString(R.string.selectsubcampcopyto))
            } else if (spin_campfrom.getSelectedItemPosition() == 0) {
                validate!!.CustomAlertSaveIntent(this@AddChildRegistrationAGP, "कृपया चुनें किस कैंप से डाटा कॉपी करना चाहते हैं")
            } else if (spin_subcampfrom.getSelectedItemPosition() == 0) {
                validate!!.CustomAlertSaveIntent(this@AddChildRegistrationAGP, getString(R.string.selectsubcampcopyfrom))
            } else if ((spin_subcampto.getSelectedItem().toString() == spin_subcampfrom.getSelectedItem().toString())) {
                validate!!.CustomAlertSaveIntent(this@AddChildRegistrationAGP, "कृपया अलग-अलग कैंप का चयन करें")
            } else {
                copyData(spin_campfrom, spin_campto, dialog, spin_subcampfrom, spin_subcampto)
            }

        }

        btnCancel.setOnClickListener { dialog.dismiss() }

        // Only the destination camp spinner is filled up front. The other three fill through the
        // listeners above.
        fillSpinner(spin_campto, 1, 0)
        dialog.show()
    }

    /**
     * Looks up the ID of the MstCampNo row whose Name equals the given text exactly, and returns 0
     * when none does, as for "Select".
     */
    fun returnCampID(id: String): Int {
        var i = 0
        val mb_CampNameQuery = "select * from MstCampNo"

        val al_CampList = ArrayList<HashMap<String, String>>()
        al_CampList.addAll(dataProvider!!.getDynamicVal(mb_CampNameQuery))
        for (j in al_CampList.indices) {
            if (id == al_CampList[j]["Name"].toString()) {
                i = validate!!.returnintValue(al_CampList[j]["ID"])
                break
            }
        }
        return i
    }

}
