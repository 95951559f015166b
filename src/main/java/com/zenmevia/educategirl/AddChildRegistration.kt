/*
 * Runs the child registration screen. The user picks a camp and a sub-camp, sees the registrations
 * saved for the current village, and can open ChildRegistration, copy registrations between camp
 * and sub-camp pairs, or browse a searchable target list. Choosing a camp sets campNumber, Camp
 * and campIDPrev and saves the spinner position. It then reloads the grid through fillGrid and the
 * sub-camp spinner through fillsubcamp. Choosing a sub-camp sets subCampId, which the buttons
 * read. fillGrid also builds TargetUniqueID and tbltargetdata, which opentargetlist and the search
 * code depend on. Every lookup is an SQL string sent to DataProvider and filtered by the village
 * held in Global.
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
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.GridView
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TableRow
import android.widget.TextView

import com.zenmevia.adapter.CampTargetAdapter
import com.zenmevia.adapter.ChildR_Adapter
import com.zenmevia.dataprovider.DataProvider
import com.zenmevia.utility.ValidateNew

class AddChildRegistration : Activity() {
    /**
     * Camp ID in the form stored in tblChildRegistration.CampID: "0" followed by the digits of the
     * selected camp name. For example, a name "Camp 3" gives "03".
     */
    var Camp: String = ""
    var tVTitleBarName: TextView? = null
    var btnMENU: ImageView? = null
    var btnNEW: Button? = null
    var btnCopy: Button? = null
    var sharedPreferences: SharedPreferences? = null
    var editor: SharedPreferences.Editor? = null
    var dataProvider: DataProvider? = null
    var global: Global? = null
    var validate: ValidateNew? = null
    var spin_camp: Spinner? = null
    var spin_subcamp: Spinner? = null
    var tblsubcamp: TableRow? = null
    var griddetails: GridView? = null
    var btnTarget: Button? = null
    /**
     * Numeric ID of the selected camp from MstCampNo. It is 0 when no name matches, which includes
     * the "Select" entry.
     */
    var campNumber: Int = 0
    /**
     * TopicDIscussID of the selected sub-camp. It is 0 while "Select" is chosen or when the lookup
     * fails.
     */
    var subCampId: Int = 0
    /**
     * Set to "0" + (campNumber - 1) only when campNumber > 1. Otherwise it keeps whatever value it
     * had before.
     */
    var campIDPrev: String = ""
    /**
     * Comma-separated, single-quoted list of TargetUniqueID values for the village, built by
     * fillGrid and pasted into SQL IN (...) clauses. It is empty when the village has no
     * registrations.
     */
    var TargetUniqueID: String = ""
    /**
     * Extra SQL condition built by getItem1target from the search text. It stays set between
     * searches until the text is cleared and the search icon is pressed.
     */
    var addonforuniquetarget: String = ""
    var prevsubcampid: Int = 0
    /**
     * Rows from tbldTD shown in the target dialog. fillGrid, getItem1target and the search icon
     * each replace this list.
     */
    var tbltargetdata: ArrayList<HashMap<String, String>> = ArrayList()
    /**
     * Holds whichever adapter was built last; fillSpinner, fillsubcamp and fillsearchSpinner all
     * overwrite it.
     */
    var adapter: ArrayAdapter<String>? = null

    /**
     * The empty body means the back key does nothing; the home button is the way out, and it opens
     * LearningCamp.
     */
    override fun onBackPressed() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The custom title feature has to be requested before setContentView; the title layout is
        // applied after the content view is set.
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE)
        setContentView(R.layout.addchildregistration)
        sharedPreferences = getSharedPreferences("EducateGirl", Context.MODE_PRIVATE)
        window.setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title)
        tVTitleBarName = findViewById<TextView>(R.id.tVTitleBarName)
        tVTitleBarName!!.setVisibility(View.VISIBLE)
        btnMENU = findViewById<ImageView>(R.id.btnMENU)
        btnMENU!!.setBackgroundResource(R.drawable.homewht)
        btnMENU!!.setVisibility(View.VISIBLE)
        btnMENU!!.setOnClickListener(View.OnClickListener {

            // The intent is built before finish() so this screen is closed as LearningCamp starts.
            val intent = Intent(this, LearningCamp::class.java)
            finish()
            startActivity(intent)

        })
        tVTitleBarName!!.setText(resources.getString(R.string.childregistration))
        global = getApplication() as Global
        dataProvider = DataProvider(this)
        validate = ValidateNew(this)
        btnNEW = findViewById<Button>(R.id.btnNEW)
        btnCopy = findViewById<Button>(R.id.btnCopy)
        btnTarget = findViewById<Button>(R.id.btnTarget)
        spin_camp = findViewById<Spinner>(R.id.spin_camp)
        spin_subcamp = findViewById<Spinner>(R.id.spin_subcamp)
        griddetails = findViewById<GridView>(R.id.griddetails)
        tblsubcamp = findViewById<TableRow>(R.id.tblsubcamp)

        btnNEW!!.setOnClickListener(View.OnClickListener {

            // Entries of the previous sub-camp must exist before a new one is started
            var prevSubcampCount = 0
            // The count is only taken for sub-camps after the first; otherwise prevSubcampCount
            // stays 0 and the third check below is skipped. Example: subCampId 3 counts live rows
            // of the same Camp with SubCampId 2.
            if(subCampId>1)
            {
                prevsubcampid = subCampId - 1

                val sqlSubcamptblChildRegistration = "select count(*) from tblChildRegistration where DeleteFlag=1 and VillageCode='" + global!!.getsGlobalVillage() + "' and CampID='" + Camp + "' and SubCampId=" + prevsubcampid
                prevSubcampCount = dataProvider!!.getMaxRecord(sqlSubcamptblChildRegistration)
            }


            if(campNumber>1)
            {
                val sqlLastcamptblChildRegistration = "select count(distinct(SubCampId)) from tblChildRegistration where DeleteFlag=1 and VillageCode='" + global!!.getsGlobalVillage() + "' and CampID='" + campIDPrev + "'"
                val sqlSubcamptblChildRegistration = "Select count(*) from MSTtopicDiscuss where Flag=70 and Language=1 and TopicDIscussIDNew=" + campIDPrev

                dataProvider!!.getMaxRecord(sqlLastcamptblChildRegistration)
                dataProvider!!.getMaxRecord(sqlSubcamptblChildRegistration)

            }

            // Checks run in this order: camp chosen, sub-camp chosen, previous sub-camp already
            // has entries. The first check that fails shows an alert and nothing opens.
            if (spin_camp!!.selectedItemPosition == 0) {
                validate!!.CustomAlertSaveIntent(this@AddChildRegistration, getString(R.string.selectcamp))
            }
            else if (spin_subcamp!!.selectedItemPosition == 0) {
                validate!!.CustomAlertSaveIntent(this@AddChildRegistration, getString(R.string.selectsubcamp))
            }
            else if (subCampId>1 && prevSubcampCount==0)

            {
                validate!!.CustomAlertSaveIntent(this@AddChildRegistration, "कृपया पहले "+returnSubcampName(Camp,prevsubcampid.toString())+" में प्रवेश करें")
            }
            else {
                // Clears the unique child code held in Global before ChildRegistration starts,
                // then passes the camp name, sub-camp name and sub-camp ID as extras.
                global!!.setUniqueChildRCode("")
                val intent = Intent(this@AddChildRegistration, ChildRegistration::class.java)
                intent.putExtra("CampName", spin_camp!!.selectedItem.toString())
                intent.putExtra("SubCampName", spin_subcamp!!.selectedItem.toString())
                intent.putExtra("SubCampID", subCampId)
                finish()
                startActivity(intent)
            }
        })

        // The target list needs only a camp. The list shown is whatever fillGrid loaded for that
        // camp selection.
        btnTarget!!.setOnClickListener(View.OnClickListener {
            if (spin_camp!!.selectedItemPosition == 0) {
                validate!!.CustomAlertSaveIntent(this@AddChildRegistration, getString(R.string.selectcamp))
            } else {
                opentargetlist()
            }
        })

        btnCopy!!.setOnClickListener(View.OnClickListener {
            copyDatapopup()
        })

        spin_camp!!.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // The position-to-ID mapping goes through the displayed name, not the position, so
                // it depends on names in MstCampNo being unique.
                campNumber = returnCampID(spin_camp!!.selectedItem.toString())
                Camp = "0" + spin_camp!!.selectedItem.toString().replace("\\D+".toRegex(),"")
                if(campNumber>1) {
                    campIDPrev = "0"+(campNumber-1)
                }
                // The position is saved under "campposition" so fillSpinner can restore it the
                // next time the spinner is filled.
                editor = sharedPreferences?.edit()
                editor?.putInt("campposition", spin_camp!!.selectedItemPosition)
                editor?.apply()
                // fillGrid runs first so the grid and target data match the new camp. fillsubcamp
                // then rebuilds the sub-camp list and reapplies its saved position.
                fillGrid()
                fillsubcamp(spin_subcamp!!, campNumber)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }

        spin_subcamp!!.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // This runs the sub-camp query again and maps the spinner position onto its rows.
                subCampId = returnSubcampID(spin_subcamp!!, campNumber)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }

        // Setting the adapter and the saved selection fires the camp listener, which fills the
        // grid and the sub-camp spinner.
        fillSpinner(spin_camp, 1, 0)

    }

    /**
     * Loads every MstCampNo row and scans for an exact match on Name, returning the ID of the
     * first match through returnintValue. Returns 0 when nothing matches, as for "Select".
     */
    fun returnCampID(id: String): Int {
        val nameList = ArrayList<HashMap<String, String>>()
        var CampID = 0
        val sql = "select * from MstCampNo"
        nameList.clear()

        nameList.addAll(dataProvider!!.getDynamicVal(sql))

        for (i in 0..nameList.size - 1) {

            if (id == nameList.get(i).get("Name").toString()) {

                CampID = validate!!.returnintValue(nameList.get(i).get("ID"))
                break
            }
        }
        return CampID
    }

    /**
     * Position 0 is the "Select" entry, so position p maps to row p - 1 of the same query
     * fillsubcamp uses. Example: position 2 returns the TopicDIscussID of row 1. An index or
     * number-format failure is printed and 0 is returned.
     */
    fun returnSubcampID(spin: Spinner,campID:Int): Int {
        val sql = "Select * from MSTtopicDiscuss where Flag=70 and Language=1 and TopicDIscussIDNew="+campID
        val nameList = ArrayList<HashMap<String, String>>()

        nameList.clear()

        nameList.addAll(dataProvider!!.getDynamicVal(sql))
        var sem = spin.selectedItemPosition
        if (sem > 0) {
            sem = sem - 1
            try {
                return Integer.valueOf(nameList.get(sem).get("TopicDIscussID").toString())
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
        return 0
    }


    /**
     * The grid shows only the current camp's registrations. The second query covers every camp in
     * the village and feeds TargetUniqueID, and the last query loads the target rows.
     */
    fun fillGrid() {

        val sqlSubcamptblSchoolSchedule = "select * from tblChildRegistration where DeleteFlag=1 and VillageCode='" + global!!.getsGlobalVillage() + "'"
        val sqlSubcamptblChildRegistration = "select * from tblChildRegistration where DeleteFlag=1 and VillageCode='" + global!!.getsGlobalVillage() + "' and CampID='" + Camp + "'"

        var nameList: ArrayList<HashMap<String, String>>

        nameList = ArrayList()

        nameList.clear()

        nameList = dataProvider!!.getDynamicVal(sqlSubcamptblChildRegistration)
        griddetails!!.setAdapter(ChildR_Adapter(this, nameList));

        nameList = ArrayList()

        nameList.clear()

        nameList = dataProvider!!.getDynamicVal(sqlSubcamptblSchoolSchedule)

        var uids = ""
        // Example: two rows with IDs A and B give "'A','B'". A row without the key adds 'null',
        // because toString() on a null String? yields "null".
        for (i in 0..nameList.size - 1) {
            if (uids.length == 0) {
                uids = "'" + nameList.get(i).get("TargetUniqueID").toString() + "'"
            } else {
                uids += ",'" + nameList.get(i).get("TargetUniqueID").toString() + "'"
            }
        }
        TargetUniqueID = uids


        // Target rows belong to the village, have EnrollStatus = 1 and Gender1 strictly between 4
        // and 15, and exclude children whose UniqueChildCode already appears as a TargetUniqueID
        // in tblChildRegistration.
        val targtnameList = "select * from tbldTD where VillageCode='" + global!!.getsGlobalVillage() + "' and EnrollStatus=1 and Gender1>4 and Gender1<15 and UniqueChildCode not in(select TargetUniqueID from tblChildRegistration where TargetUniqueID in (" + TargetUniqueID + "))"
        nameList = dataProvider!!.getDynamicVal(targtnameList)

        tbltargetdata = nameList
    }



    /**
     * iFlag chooses the camp list: 1 lists every camp, 2 lists IDs below i, and any other value
     * excludes ID 1. In each case the list is limited to the CampNumber values in
     * MstLearningCampMaster.
     */
    fun fillSpinner(combospinner: Spinner?, iFlag: Int, i: Int) {
        val MyArr = ArrayList<HashMap<String, String>>()
        var sql: String
        val sqlLoanOption = "select * from MstLearningCampMaster"
        MyArr.clear()
        var CampNumber: String? = ""
        MyArr.addAll(dataProvider!!.getDynamicVal(sqlLoanOption))
        var nameList: ArrayList<HashMap<String, String>> = MyArr
        // Joins every CampNumber with commas. For example, rows 1, 2 and 3 give "1,2,3" for the IN
        // clause.
        for (i in 0..nameList.size - 1) {
            if (CampNumber!!.length == 0) {
                CampNumber = nameList.get(i).get("CampNumber")
            } else {
                CampNumber = CampNumber + "," + nameList.get(i).get("CampNumber")
            }
        }

        sql = when (iFlag) {
            1 -> "select * from MstCampNo where ID in (" + CampNumber + ")"
            2 -> "select * from MstCampNo where ID<" + i + " and ID in (" + CampNumber + ")"
            else -> "select * from MstCampNo where ID!=1 and ID in (" + CampNumber + ")"
        }
        MyArr.clear()
        MyArr.addAll(dataProvider!!.getDynamicVal(sql))
        nameList = MyArr
        val cnt = MyArr.size
        if (MyArr != null) {
            // One slot larger than the row count so "Select" sits at index 0 and spinner position
            // n maps to row n - 1.
            val arr_purpose = arrayOfNulls<String>(cnt + 1)
            arr_purpose[0] = "Select"
            for (j in 0..nameList.size - 1) {
                arr_purpose[j + 1] = nameList[j].get("Name")
            }
            adapter = ArrayAdapter(this,
                    android.R.layout.simple_spinner_dropdown_item, arr_purpose)
            combospinner!!.setAdapter(adapter)

            // The saved camp position is applied to spin_camp, whichever spinner combospinner is.
            spin_camp!!.setSelection(sharedPreferences!!.getInt("campposition", 0))
        }
    }

    /**
     * Same layout as fillSpinner: "Select" first, then TopicDiscussName of each MSTtopicDiscuss
     * row for the camp, in query order. returnSubcampID relies on this order.
     */
    fun fillsubcamp(combospinner: Spinner,campID:Int) {

        val sql = "Select * from MSTtopicDiscuss where Flag=70 and Language=1 and TopicDIscussIDNew="+campID
        val nameList = ArrayList<HashMap<String, String>>()
        nameList.clear()

        nameList.addAll(dataProvider!!.getDynamicVal(sql))
        var cnt = nameList.size
        if (nameList != null) {
            val arr_purpose = arrayOfNulls<String>(cnt + 1)
            arr_purpose[0] = "Select"
            for (j in 0..nameList.size - 1) {
                arr_purpose[j + 1] = nameList[j].get("TopicDiscussName")
            }
            adapter = ArrayAdapter(this,
                    android.R.layout.simple_spinner_dropdown_item, arr_purpose)
            combospinner.setAdapter(adapter)

            // Restores the position saved under "subcampposition", or 0 if none is stored, on
            // spin_subcamp, whichever spinner combospinner is.
            spin_subcamp!!.setSelection(sharedPreferences!!.getInt("subcampposition", 0))
        }
    }

    /**
     * Copies every live registration of the source camp and sub-camp into the target pair as a new
     * row. A row is skipped when either duplicate check below finds a match. The result message
     * depends on CopiedCount and the source row count.
     */
    fun copyData(spin_campfrom: Spinner, spin_campto: Spinner, dialog: Dialog,spin_subcampfrom: Spinner, spin_subcampto: Spinner) {
        var nameList: ArrayList<HashMap<String, String>>
        // Camp IDs are built the same way as Camp: "0" plus the digits of the selected name.
        val Campfrom = "0" + spin_campfrom.selectedItem.toString().replace("\\D+".toRegex(),"")
        val CampTo = "0" + spin_campto.selectedItem.toString().replace("\\D+".toRegex(),"")
        val SubCampID = returnSubcampID(spin_subcampfrom,validate!!.returnintValue(Campfrom));
        val SubcampIDTo = returnSubcampID(spin_subcampto,validate!!.returnintValue(CampTo));
        var IsCopied: Int
        var AlreadyCopied = 0
        var CopiedCount = 0
        val sql = "select * from tblChildRegistration where DeleteFlag=1 and VillageCode='" + global!!.getsGlobalVillage() + "' and CampID='" + Campfrom + "' and SubCampId="+SubCampID
        nameList = ArrayList()
        nameList.clear()
        nameList = dataProvider!!.getDynamicVal(sql)
        for (i in 0..nameList.size - 1) {
            // When the target camp number is above 2 and the source row already has a non-empty
            // OldUniqueChildRCode, that code is kept. Otherwise the row's own UniqueChildRCode is
            // used. Example: CampTo "03" gives 3, which is above 2.
            val uid = if(validate!!.returnintValue(CampTo)>2 && nameList.get(i).get("OldUniqueChildRCode")!="")
                nameList.get(i).get("OldUniqueChildRCode")
            else
                nameList.get(i).get("UniqueChildRCode")
            // AlreadyCopied is reset for each row.
            AlreadyCopied = 0
            // The first check counts rows of any DeleteFlag that carry this uid in the target camp
            // and target sub-camp.
            IsCopied = dataProvider!!.getMaxRecord("Select Count(*) from tblChildRegistration where OldUniqueChildRCode='" + uid + "' and CampID='" + CampTo + "' and VillageCode='" + global!!.getsGlobalVillage() + "' and SubCampId="+SubcampIDTo)
            if (IsCopied > 0)
                AlreadyCopied = 1

            // The second check counts only DeleteFlag = 1 rows in the target camp, using the
            // source SubCampId. A row is copied only when both counts are 0.
            if(AlreadyCopied==0 && dataProvider!!.getMaxRecord("Select Count(*) from tblChildRegistration where DeleteFlag=1 and OldUniqueChildRCode='" + uid + "' and CampID='" + CampTo + "' and VillageCode='" + global!!.getsGlobalVillage() + "' and SubCampId="+SubCampID)==0)
            {
                CopiedCount = CopiedCount+1
                // The new row gets a fresh random code, today's date in two places, the current
                // user, CampTo and SubcampIDTo. The other fields come from the source row, numeric
                // ones through returnintValue, and one argument is fixed at 0.
                dataProvider!!.saveChildRegistration(
                        validate!!.random(),
                        global!!.getsGlobalVillage(),
                        validate!!.getdate(),
                        nameList.get(i).get("ChildName"),
                        nameList.get(i).get("FatherName"),
                        nameList.get(i).get("MotherName"),
                        nameList.get(i).get("MobileNo"),
                        nameList.get(i).get("Mauhalla"),
                        validate!!.returnintValue(nameList.get(i).get("Gender")),
                        validate!!.returnintValue(nameList.get(i).get("DOBAvailable")),
                        nameList.get(i).get("DOB"),
                        validate!!.returnintValue(nameList.get(i).get("Age")),
                        0,
                        validate!!.returnintValue(nameList.get(i).get("Category")),
                        validate!!.returnintValue(nameList.get(i).get("Status")),
                        nameList.get(i).get("SchoolName"),
                        validate!!.returnintValue(nameList.get(i).get("Class")),
                        nameList.get(i).get("TimeTaken"),
                        validate!!.getdate(),
                        global!!.getSglobalUser(),
                        CampTo,
                        nameList.get(i).get("SamagrahID"),
                        nameList.get(i).get("UniqueID"),
                        uid,
                        validate!!.returnintValue(nameList.get(i).get("HaveWhatsapp")),
                        nameList.get(i).get("WhatsappNo"),
                        validate!!.returnintValue(nameList.get(i).get("HaveEnrolled")),
                        nameList.get(i).get("Latitude"),
                        nameList.get(i).get("Longitude"),
                        validate!!.returnintValue(nameList.get(i).get("IsTargetList")),
                        validate!!.returnintValue(nameList.get(i).get("IsMigration")),
                        validate!!.returnintValue(nameList.get(i).get("IsCBLCamp")),
                        nameList.get(i).get("LastyrEnrollCode"),
                        nameList.get(i).get("LastyrChildCode"),
                        nameList.get(i).get("TargetUniqueID"),
                        nameList.get(i).get("EnrollUniqueID"),
                        SubcampIDTo,
                        validate!!.returnintValue(nameList.get(i).get("HaveAadhar")))
            }

        }
        // The message depends on the source row count and on how many rows were copied.
        // The dialog closes only on the third branch.
        if (CopiedCount == 0 && nameList.size == 0) {
            validate!!.CustomAlertSaveIntent(this@AddChildRegistration, "कॉपी करने के लिए कोई डेटा नहीं है")
        } else if (CopiedCount == 0) {
            validate!!.CustomAlertSaveIntent(this@AddChildRegistration, "डेटा पहले ही कॉपी किया जा चुका है")
        } else {
            validate!!.CustomAlertSaveIntent(this@AddChildRegistration, "डेटा सफलतापूर्वक कॉपी किया गया")
            dialog.dismiss()
        }
    }

    /**
     * The dialog cannot be dismissed by tapping outside it or by the back key; only Cancel or a
     * successful copy closes it. The target camp list is filled first, and choosing a target camp
     * fills its sub-camps and refills the source camp list.
     */
    fun copyDatapopup() {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val layoutInflater = getSystemService(Activity.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = layoutInflater.inflate(R.layout.copydatapopup, null, false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.setContentView(view)
        val window = dialog.window
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val spin_campto = dialog.findViewById(R.id.spin_campto) as Spinner
        val spin_subcampto = dialog.findViewById(R.id.spin_subcampto) as Spinner
        val spin_campfrom = dialog.findViewById(R.id.spin_campfrom) as Spinner
        val spin_subcampfrom = dialog.findViewById(R.id.spin_subcampfrom) as Spinner
        val ok = dialog.findViewById(R.id.btncopydata) as Button
        val cancel = dialog.findViewById(R.id.btncancel) as Button

        spin_campto.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                fillsubcamp(spin_subcampto,returnCampID(spin_campto.selectedItem.toString()))
                // Refilling the source list replaces its adapter, which resets any source camp
                // already chosen.
                fillSpinner(spin_campfrom,1,0)

            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }

        spin_campfrom.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                fillsubcamp(spin_subcampfrom,returnCampID(spin_campfrom.selectedItem.toString()))

            }
            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }

        // Checks run in this order: target camp, target sub-camp, source camp, source sub-camp,
        // then the two sub-camps must differ.
        ok.setOnClickListener(View.OnClickListener {
            if (spin_campto.selectedItemPosition == 0) {
                validate!!.CustomAlertSaveIntent(this@AddChildRegistration, "कृपया चुनें किस कैंप में डाटा कॉपी करना चाहते हैं")
            } else if (spin_subcampto.selectedItemPosition == 0) {
                validate!!.CustomAlertSaveIntent(this@AddChildRegistration, getString(R.string.selectsubcampcopyto))
            }
            else if (spin_campfrom.selectedItemPosition == 0) {
                validate!!.CustomAlertSaveIntent(this@AddChildRegistration, "कृपया चुनें किस कैंप से डाटा कॉपी करना चाहते हैं")
            } else if (spin_subcampfrom.selectedItemPosition == 0) {
                validate!!.CustomAlertSaveIntent(this@AddChildRegistration, getString(R.string.selectsubcampcopyfrom))
            }
            else if(spin_subcampto.selectedItem.toString()==spin_subcampfrom.selectedItem.toString()){
                validate!!.CustomAlertSaveIntent(this@AddChildRegistration, "कृपया अलग-अलग कैंप का चयन करें")
            }
            else {
                copyData(spin_campfrom, spin_campto, dialog,spin_subcampfrom, spin_subcampto)
            }
        })

        cancel.setOnClickListener(View.OnClickListener { dialog.dismiss() })

        fillSpinner(spin_campto, 1, 0)

        dialog.show()
    }

    /**
     * Finds the MSTtopicDiscuss row of the camp whose TopicDIscussID equals subcampid as a string.
     * Returns its TopicDiscussName, or "" when none matches.
     */
    fun returnSubcampName(campid:String,subcampid:String): String {
        val sql = "Select * from MSTtopicDiscuss where Flag=70 and Language=1 and TopicDIscussIDNew="+campid
        val nameList = ArrayList<HashMap<String, String>>()

        nameList.clear()

        nameList.addAll(dataProvider!!.getDynamicVal(sql))
        for (i in 0..nameList.size - 1) {
            if(subcampid==nameList[i].get("TopicDIscussID")){
                return nameList.get(i).get("TopicDiscussName").toString()
            }

        }
        return ""
    }

    /**
     * Opens a full-screen, non-cancelable dialog. Its grid first shows tbltargetdata as left by
     * the last fillGrid or search. Typing narrows the suggestions through getItem1target, and the
     * search icon rebuilds the grid.
     */
    fun opentargetlist() {
        val dialogy = Dialog(this)
        dialogy.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val layoutInflatery = getSystemService(Activity.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val viewy = layoutInflatery.inflate(R.layout.camptargetlist, null, false)
        dialogy.setCanceledOnTouchOutside(false)
        dialogy.setCancelable(false)
        dialogy.setContentView(viewy)
        val windowy = dialogy.window
        windowy!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialogy.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT)
        val btnclose = dialogy.findViewById(R.id.btn_close) as Button
        val dialog_title = dialogy.findViewById(R.id.txt_dialog_title) as TextView
        dialog_title.setText(R.string.d2dlist)
        val gridtarget = dialogy.findViewById(R.id.gridtarget) as GridView
        val spin_field = dialogy.findViewById(R.id.spin_field) as Spinner
        val uniqueno = dialogy.findViewById(R.id.uniqueno) as AutoCompleteTextView
        val searchimgreg = dialogy.findViewById(R.id.searchimgreg) as ImageView
        spin_field.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Clearing the text here also fires the text watcher, which runs getItem1target
                // with an empty value.
                uniqueno.setText("")
                uniqueno.inputType = InputType.TYPE_CLASS_TEXT
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }
        uniqueno.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                getItem1target(uniqueno, spin_field)
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun afterTextChanged(s: Editable) {
            }
        })
        searchimgreg.setOnClickListener {
            // An empty box plus a press on search drops the filter, so the else branch reloads the
            // unfiltered target list.
            if (uniqueno.text.toString().length == 0) {
                addonforuniquetarget = ""
            }
            // When a filter exists, tbltargetdata already holds the filtered rows from the last
            // keystroke, so they are shown as they are.
            if (!addonforuniquetarget.equals("", ignoreCase = true)) {
                gridtarget.adapter = CampTargetAdapter(this, tbltargetdata, TargetUniqueID, dialogy, spin_camp!!.selectedItem.toString())
            } else {
                val targtnameList = "select * from tbldTD where VillageCode='" + global!!.getsGlobalVillage() + "' and EnrollStatus=1 and Gender1>4 and Gender1<15 and UniqueChildCode not in(select TargetUniqueID from tblChildRegistration where TargetUniqueID in (" + TargetUniqueID + "))"
                var nameList: ArrayList<HashMap<String, String>>
                nameList = ArrayList()
                nameList = dataProvider!!.getDynamicVal(targtnameList)
                tbltargetdata = nameList
                gridtarget.adapter = CampTargetAdapter(this, tbltargetdata, TargetUniqueID, dialogy, spin_camp!!.selectedItem.toString())
            }
        }

        btnclose.setOnClickListener { dialogy.dismiss() }
        // The order of these entries must match spinType 1 to 3 in getItem1target: unique code
        // searches Serial, child name searches ChildName, father's name searches FathersName.
        val field = arrayOf("Select", "यूनिक कोड","बच्चे का नाम","पिता का नाम")
        fillsearchSpinner(spin_field, field)
        gridtarget.adapter = CampTargetAdapter(this, tbltargetdata, TargetUniqueID, dialogy, spin_camp!!.selectedItem.toString())
        dialogy.show()
    }

    /**
     * Builds a LIKE filter on the column chosen in the spinner, reloads tbltargetdata with it, and
     * fills the suggestion list from the same column. With spinType 0 or empty text,
     * addonforuniquetarget keeps its earlier value.
     */
    fun getItem1target(uniqueno: AutoCompleteTextView, spinner: Spinner) {
        var value: String? = ""
        var nameList: ArrayList<HashMap<String, String>>
        if (uniqueno.text.toString().length > 0 && uniqueno.text.toString() != null) {
            value = uniqueno.text.toString()
        }
        var spinType = spinner.selectedItemPosition
        // Quotes are doubled so the search text stays inside the SQL string literal
        if (spinType == 1 && value != "" && value!!.length > 0) {
            addonforuniquetarget = "and Serial like '%${value.replace("'", "''")}%' "
        } else if (spinType == 2 && value != "" && value!!.length > 0) {
            addonforuniquetarget = "and ChildName like '%${value.replace("'", "''")}%' "
        } else if (spinType == 3 && value != "" && value!!.length > 0) {
            addonforuniquetarget = "and FathersName like '%${value.replace("'", "''")}%' "
        }
        val targtnameList = "select * from tbldTD where VillageCode='" + global!!.getsGlobalVillage() + "' and EnrollStatus=1 and Gender1>4 and Gender1<15 and UniqueChildCode not in(select TargetUniqueID from tblChildRegistration where TargetUniqueID in (" + TargetUniqueID + ")) " + addonforuniquetarget
        nameList = ArrayList()
        nameList = dataProvider!!.getDynamicVal(targtnameList)
        tbltargetdata = nameList
        // Sized to the loaded rows. With spinType 0 no branch fills it, so every entry stays null.
        val serial = arrayOfNulls<String>(nameList.size)
        for (i in tbltargetdata.indices) {
            when (spinType) {
                1 -> serial[i] = tbltargetdata[i]["Serial"]
                2 -> serial[i] = tbltargetdata[i]["ChildName"]
                3 -> serial[i] = tbltargetdata[i]["FathersName"]
            }
        }
        val adapter = ArrayAdapter(this,
                android.R.layout.select_dialog_item, serial)

        // Suggestions appear after the first typed character.
        uniqueno.threshold = 1
        uniqueno.setAdapter(adapter) //setting the adapter data into the AutoCompleteTextView
    }

    /**
     * Any exception, including a null mf hitting !!, is printed and the spinner is left without a
     * new adapter.
     */
    fun fillsearchSpinner(combospinner: Spinner, mf: Array<String>?) {
        try {
            adapter = ArrayAdapter(this, android.R.layout.simple_list_item_checked, mf!!)
            combospinner.adapter = adapter
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

}
