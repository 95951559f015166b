/*
 * Shows one grid row per surveyed child and records in tblOOSC whether the home contact on the
 * activity date succeeded or failed. getView binds each Tbl_DTD and sets the shared validate,
 * dataProvider and global helpers that every other method relies on. It then colours and checks
 * the row from savedContact. A yes or no click must pass checkRow first. It then opens
 * showAlertSuccess, whose answers collect in the adapter's irg fields until submit hands them to
 * the activity, or showAlertFailed, which writes its row with direct SQL. deleteRecord
 * soft-deletes either kind, and rows and count wrap parameterised queries.
 */
package com.zenmevia.adapter

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.BaseAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.GridView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Spinner
import android.widget.TableRow
import android.widget.TextView
import android.widget.Toast

import com.zenmevia.dataprovider.DataProvider
import com.zenmevia.educategirl.Global
import com.zenmevia.educategirl.OoscContactActivity
import com.zenmevia.educategirl.R
import com.zenmevia.location.LocationGPS
import com.zenmevia.`object`.Tbl_DTD
import com.zenmevia.utility.ValidateNew

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.HashMap
import java.util.Locale

/**
 * Home-visit grid of OoscContactActivity, one row per Tbl_DTD child; twin of
 * OOSCChildSchoolContactAdapter. The row's yes/no pair records whether the home contact on the
 * activity date succeeded (ContactStatus 1 in tblOOSC, saved through the activity's
 * saveDataOOSCChildSuccess) or failed (ContactStatus 2 with a reason). The context must be an
 * OoscContactActivity whose application is Global.
 */
class OOSCChildHomeContactAdapter(var context: Context, val topicDiscuss: ArrayList<Tbl_DTD>) : BaseAdapter() {
    /**
     * These helpers are assigned anew on every getView call. The dialog, query and delete methods
     * dereference them with !!, so calling any of them before a row has been bound fails.
     */
    var validate: ValidateNew? = null
    var dataProvider: DataProvider? = null
    /**
     * Created fresh each time either dialog opens, and read again by that dialog's submit for the
     * location gate and the latitude and longitude it saves. Opening another dialog replaces the
     * object that an earlier dialog's submit would read.
     */
    var locationGPS: LocationGPS? = null
    /**
     * global supplies the village code from getsGlobalVillage, which every query here filters on,
     * and the user from getSglobalUser, which failed-contact saves write as creator or modifier.
     */
    var global: Global? = null

    /**
     * School codes picked in the open success dialog: sSchool2 for the same-village school,
     * sSchoolNew for the school the girl sheet was shared with ("99-" for another school). Both
     * are reset each time the dialog opens.
     */
    var sSchool2 = ""
    var sSchoolNew = ""

    /**
     * Answers of the open success dialog, each 1 for yes, 2 for no and 0 for none, kept in step by
     * the groups' listeners and passed to saveDataOOSCChildSuccess.
     */
    var irgSchool = 0
    var irgSV = 0
    var irgPSchool = 0
    var irgChildReady = 0
    /**
     * These eight answers are private, so outside the class they can change only through the set
     * functions below. The public answers are assigned directly.
     */
    private var irgMobile = 0
    private var irgDisability = 0
    private var irgSsmChild = 0
    private var irgChildEn = 0
    private var irgChildAadhar = 0
    private var irgFamilySsmid = 0
    private var irgFamilyAadharId = 0
    private var irgRationCardId = 0
    /**
     * irgChildBirthC, irgnamerationcard, irgDocs and the answers ending in _other are set by the
     * inline group listeners in showAlertSuccess. For the _other answers, a change higher up that
     * chain clears the groups below it, which drives their values back to 0.
     */
    var irgChildBirthC = 0
    var irgnamerationcard = 0
    var irgChildAadhar_other = 0
    var irgDocs = 0
    var irgChildEn_other = 0
    var irgChildBirthC_other = 0
    var irgJanadhar_other = 0
    var iradioFamilyAadhar_other = 0
    var irgRationCard_other = 0
    var irgNameRation_other = 0

    /**
     * Each setter only stores the value. Nothing reacts to it until submit reads the field and
     * passes it to saveDataOOSCChildSuccess.
     */
    fun setIrgMobile(value: Int) {
        irgMobile = value
    }

    fun setIrgDisability(value: Int) {
        irgDisability = value
    }

    fun setIrgSsmChild(value: Int) {
        irgSsmChild = value
    }

    fun setIrgChildEn(value: Int) {
        irgChildEn = value
    }

    fun setIrgChildAadhar(value: Int) {
        irgChildAadhar = value
    }

    fun setIrgFamilySsmid(value: Int) {
        irgFamilySsmid = value
    }

    fun setIrgFamilyAadharId(value: Int) {
        irgFamilyAadharId = value
    }

    fun setIrgRationCardId(value: Int) {
        irgRationCardId = value
    }

    /**
     * topicDiscuss is indexed by position inside click listeners and dialogs long after binding.
     * The list must keep its order while the grid is shown, or a click acts on another child.
     */
    override fun getCount(): Int {
        return topicDiscuss.size
    }

    /**
     * Returns the position, not the child; code that needs the child reads topicDiscuss directly.
     */
    override fun getItem(position: Int): Any? {
        return position
    }

    /**
     * Every row reports id 0, so ids cannot tell rows apart.
     */
    override fun getItemId(position: Int): Long {
        return 0L
    }

    /**
     * Reuses convertView when one is given, but every value and listener is bound again on each
     * call. A recycled view's old listeners would otherwise still capture the position it showed
     * before.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var vi = convertView
        if (vi == null) {
            val inflater =
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            vi = inflater.inflate(R.layout.oosc_child_home_visit_list_items, null)
        }
        // Set here rather than in the constructor, so the helpers exist only once the first row is
        // bound. A new DataProvider and ValidateNew are built on every bind.
        global = context.applicationContext as Global
        dataProvider = DataProvider(context)
        validate = ValidateNew(context)
        // vi is non-null here: it is either the recycled view or the one just inflated.
        val rowgrid = vi!!.findViewById<TableRow>(R.id.rowgrid)
        val tvchildcode = vi.findViewById<TextView>(R.id.tvchildcode)
        val tvuniqueid = vi.findViewById<TextView>(R.id.tvuniqueid)
        val tvHH = vi.findViewById<TextView>(R.id.tvHH)
        val tvName = vi.findViewById<TextView>(R.id.tvName)
        val tvfathername = vi.findViewById<TextView>(R.id.tvfathername)
        val tvedustatus = vi.findViewById<TextView>(R.id.tvedustatus)
        val tvAge = vi.findViewById<TextView>(R.id.tvAge)
        // The RadioGroup, not its buttons, is handed to the other methods; showStatus finds the
        // two buttons inside it again by id.
        val rgyesno = vi.findViewById<RadioGroup>(R.id.rgyesno)
        val radio_Yes = vi.findViewById<RadioButton>(R.id.radioSucess)
        val radio_No = vi.findViewById<RadioButton>(R.id.radioFailed)
        val ivcall = vi.findViewById<ImageView>(R.id.ivcall)
        val ivmap = vi.findViewById<ImageView>(R.id.ivmap)

        // The map and call listeners capture this dtd object. The dialogs and checkRow read
        // topicDiscuss[position] again when they run.
        val dtd = topicDiscuss[position]
        tvchildcode.text = dtd.uniqueChildCode
        tvuniqueid.text = dtd.serial.toString()
        tvHH.text = dtd.hhNo.toString()
        tvName.text = dtd.childName.toString()
        tvfathername.text = dtd.fathersName.toString()
        // The education-status label comes from the activity's lookup with the code "ES". tvAge
        // shows the survey's gender1 field.
        tvedustatus.text = (context as OoscContactActivity).returnEduStatus(dtd.eduationStatus, "ES", 0)
        tvAge.text = dtd.gender1.toString()

        // A radio button checks itself before its click listener runs. When checkRow returns
        // anything but 1, it has already put the saved check back, so no dialog opens and the row
        // shows what is stored.
        radio_Yes.setOnClickListener {
            val iValid = checkRow(position, rgyesno)
            if (iValid == 1) {
                showAlertSuccess(position, rgyesno, rowgrid, tvName, tvfathername, tvAge)
            }
        }
        radio_No.setOnClickListener {
            val iValid = checkRow(position, rgyesno)
            if (iValid == 1) {
                showAlertFailed(position, rgyesno, rowgrid, tvName, tvfathername, tvAge)
            }
        }
        ivmap.setOnClickListener {
            // Only the latitude is tested. An empty latitude gives the no-location toast; any
            // non-empty one is passed with the longitude to openMap, even if the longitude is
            // empty.
            val sLat = validate!!.returnStringValue(dtd.d2dlatitude)
            val sLong = validate!!.returnStringValue(dtd.d2dlongitude)
            if (sLat == "") {
                Toast.makeText(context, context.resources.getString(R.string.nolocation), Toast.LENGTH_SHORT).show()
            } else {
                (context as OoscContactActivity).openMap(sLat, sLong)
            }
        }
        ivcall.setOnClickListener {
            // Distinct non-empty numbers stored for this child, then the survey number, of which
            // the first two are offered.
            val numbers = ArrayList<String>()
            // Stored numbers come back in ActivityDate order and blanks are skipped. Every
            // non-empty number is collected, though only the first two reach the popup.
            for (row in rows(
                "Select Distinct(MobileNo) as MobileNo from tblOOSC where DeleteFlag=1 and VillageCode=? and UniqueChildCode=? order by ActivityDate",
                global!!.getsGlobalVillage(), dtd.uniqueChildCode
            )) {
                val mobile = validate!!.returnStringValue(row["MobileNo"])
                if (mobile != "") {
                    numbers.add(mobile)
                }
            }
            // The survey table's MigrationDuration column is the value read here as a phone
            // number.
            val survey = rows("Select MigrationDuration from tblDTD where UniqueChildCode=?", dtd.uniqueChildCode)
            // The survey value is appended only when fewer than two stored numbers were found and
            // it is not empty. Example: one stored number A plus survey value B gives [A, B], and
            // both are offered. Two stored numbers A and C leave the survey value unused and offer
            // A and C. No stored numbers and an empty survey value give the no-call toast.
            if (survey.size > 0 && numbers.size < 2 && validate!!.returnStringValue(survey[0]["MigrationDuration"]) != "") {
                numbers.add(validate!!.returnStringValue(survey[0]["MigrationDuration"]))
            }
            if (numbers.size > 0) {
                // A single number is passed with an empty second one, which callpopup treats as
                // absent.
                callpopup(numbers[0], if (numbers.size > 1) numbers[1] else "")
            } else {
                Toast.makeText(context, context.resources.getString(R.string.nocall), Toast.LENGTH_SHORT).show()
            }
        }

        // The saved home contact of the activity date drives the colour, the labels and the check.
        val saved = savedContact(position)
        // Only the first saved row is used. Example: a row with ContactPlace 3, ChildName set and
        // DOBNew empty turns blue and shows the saved name. tvAge still keeps the survey value,
        // because the Age column is read only when DOBNew is non-empty.
        if (saved.size > 0) {
            rowColour(rowgrid, validate!!.returnintValue(saved[0]["ContactPlace"]))
            if (validate!!.returnStringValue(saved[0]["ChildName"]) != "") {
                tvName.text = saved[0]["ChildName"]
            }
            if (validate!!.returnStringValue(saved[0]["FatherName"]) != "") {
                tvfathername.text = saved[0]["FatherName"]
            }
            if (validate!!.returnStringValue(saved[0]["DOBNew"]) != "") {
                tvAge.text = validate!!.returnintValue(saved[0]["Age"]).toString()
            }
        } else {
            // Rows without a saved contact are given the default background explicitly, since a
            // recycled view may still carry another child's colour.
            rowgrid.background = context.resources.getDrawable(R.drawable.educatebackgd)
        }
        // The check is restored last, so any check left on a recycled view is replaced by this
        // child's saved status.
        showStatus(position, rgyesno)

        return vi
    }

    /**
     * Checks before either dialog opens. A school contact already stored for the date blocks the
     * home contact; otherwise the activity's form must be valid. Returns 1 when the dialog may
     * open, and puts the row's check back to its saved state when it may not.
     */
    private fun checkRow(position: Int, rgyesno: RadioGroup): Int {
        // Counts this child's live rows for the same village and activity date that carry a
        // school-grid entry, that is, a ChildtoSchoolGrid above 0.
        val schoolContacts = count(
            "Select count(*) from tblOOSC where DeleteFlag=1 and VillageCode=? and UniqueChildCode=? and ActivityDate=? and ChildtoSchoolGrid>0",
            global!!.getsGlobalVillage(), topicDiscuss[position].uniqueChildCode, (context as OoscContactActivity).activitydate()
        )
        // Any count above 0 is enough to show the blocking alert.
        if (schoolContacts > 0) {
            validate!!.CustomAlertSaveIntent(
                context as Activity,
                "आप पहले ही विद्यालय संपर्क कर चुके हैं, जारी रखने के लिए कृपया विद्यालय संपर्क हटाएं"
            )
            // The tapped button is already checked at this point, so the check is set back to the
            // saved status before returning 0.
            showStatus(position, rgyesno)
            return 0
        }
        // checkValidation(0) checks the activity's own contact form. A failing result is shown
        // through showAlert and also returned, and callers open a dialog only when it is 1.
        val iValid = (context as OoscContactActivity).checkValidation(0)
        if (iValid != 1) {
            showStatus(position, rgyesno)
            (context as OoscContactActivity).showAlert(iValid)
        }
        return iValid
    }

    /**
     * Live home-contact row of this child for the activity date, if any.
     */
    private fun savedContact(position: Int): ArrayList<HashMap<String, String>> {
        // The ContactStatus filter matches both outcomes, since 1 and 2 are both above 0. Rows
        // deleted with DeleteFlag 2 are left out. The query has no ORDER BY, and callers read only
        // the first row.
        return rows(
            "Select * from tblOOSC where DeleteFlag=1 and VillageCode=? and UniqueChildCode=? and ActivityDate=? and ContactStatus>0",
            global!!.getsGlobalVillage(), topicDiscuss[position].uniqueChildCode, (context as OoscContactActivity).activitydate()
        )
    }

    /**
     * Checks yes for a saved success, no for a saved failure, and nothing otherwise.
     */
    private fun showStatus(position: Int, rgyesno: RadioGroup) {
        // The query runs again on every call, so the check follows the database rather than
        // whatever the view last showed.
        val saved = savedContact(position)
        // No saved row counts as status 0. Example: a saved failure gives 2 and checks
        // radioFailed. After a delete, the row is filtered out and clearCheck empties the group.
        val status = if (saved.size > 0) validate!!.returnintValue(saved[0]["ContactStatus"]) else 0
        when (status) {
            1 -> rgyesno.findViewById<RadioButton>(R.id.radioSucess).isChecked = true
            2 -> rgyesno.findViewById<RadioButton>(R.id.radioFailed).isChecked = true
            else -> rgyesno.clearCheck()
        }
    }

    /**
     * ContactPlace 6 gives yellow, 1 to 4 blue and anything else the default background, as in
     * the school grid.
     */
    private fun rowColour(rowgrid: TableRow, contactPlace: Int) {
        // Example: 6 gives yellow, 3 gives blue, and 5 or 0 give the default. The same rule
        // colours rows in getView and after a failed-contact save.
        if (contactPlace == 6) {
            rowgrid.background = context.resources.getDrawable(R.drawable.yellowbg)
        } else if (contactPlace in 1..4) {
            rowgrid.background = context.resources.getDrawable(R.drawable.bluebg)
        } else {
            rowgrid.background = context.resources.getDrawable(R.drawable.educatebackgd)
        }
    }

    /**
     * The home-visit form for a successful contact. Spinners are filled and listeners attached
     * before a saved row is loaded, so restoring the answers drives the same show and hide rules
     * as answering them. Submit validates through the activity and saves through
     * saveDataOOSCChildSuccess.
     */
    fun showAlertSuccess(
        position: Int,
        rgyesno: RadioGroup,
        rowgrid: TableRow,
        tvName: TextView,
        tvfathername: TextView,
        tvAge: TextView
    ) {
        // The cast throws unless the adapter was built with an OoscContactActivity.
        val activity = context as OoscContactActivity
        val dtd = topicDiscuss[position]
        // The location request starts when the dialog opens, well before submit checks
        // getLastLocationNew.
        locationGPS = LocationGPS(context)
        locationGPS!!.getLastLocation()
        val dialog = Dialog(context)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val inflate = inflater.inflate(R.layout.oosc_child_home_visit_sucess_dialog, null, false)
        // Neither the back key nor an outside touch closes this dialog. It ends only through
        // close, which restores the row's check, or through the save and delete paths.
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.setContentView(inflate)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        inflate.findViewById<TextView>(R.id.tVTitleBarName).text = dtd.childName
        // The answer fields belong to the adapter, not to the dialog, so they are zeroed here.
        // Without this, a question left untouched would carry the previous child's answer into the
        // save.
        sSchool2 = ""
        sSchoolNew = ""
        irgSchool = 0
        irgSV = 0
        irgPSchool = 0
        irgChildReady = 0
        irgMobile = 0
        irgDisability = 0
        irgSsmChild = 0
        irgChildEn = 0
        irgChildAadhar = 0
        irgFamilySsmid = 0
        irgFamilyAadharId = 0
        irgRationCardId = 0
        irgChildBirthC = 0
        irgnamerationcard = 0
        irgChildAadhar_other = 0
        irgDocs = 0
        irgChildEn_other = 0
        irgChildBirthC_other = 0
        irgJanadhar_other = 0
        iradioFamilyAadhar_other = 0
        irgRationCard_other = 0
        irgNameRation_other = 0

        // Every id looked up below must exist in oosc_child_home_visit_sucess_dialog. A missing id
        // yields null and fails at its first use.
        val etname = inflate.findViewById<EditText>(R.id.etname)
        val etfathername = inflate.findViewById<EditText>(R.id.etfathername)
        val et_dob_new = inflate.findViewById<EditText>(R.id.et_dob_new)
        val lleditdetails = inflate.findViewById<LinearLayout>(R.id.lleditdetails)
        val tblyojna = inflate.findViewById<TableRow>(R.id.tblyojna)
        val tblyojnavalue = inflate.findViewById<TableRow>(R.id.tblyojnavalue)
        val tvyojna = inflate.findViewById<TextView>(R.id.tvyojna)
        val tblyojna1 = inflate.findViewById<TableRow>(R.id.tblyojna1)
        val tblyojnavalue1 = inflate.findViewById<TableRow>(R.id.tblyojnavalue1)
        val tvyojna1 = inflate.findViewById<TextView>(R.id.tvyojna1)
        val tblnamankan = inflate.findViewById<TableRow>(R.id.tblnamankan)
        val tblrgnamankan = inflate.findViewById<TableRow>(R.id.tblrgnamankan)
        val tblenrollnextweek = inflate.findViewById<TableRow>(R.id.tblenrollnextweek)
        val tblrbenrollnextweek = inflate.findViewById<TableRow>(R.id.tblrbenrollnextweek)
        val radioCDisabled = inflate.findViewById<RadioGroup>(R.id.radioCDisabled)
        val radioSchools = inflate.findViewById<RadioGroup>(R.id.radioSchools)
        val rgMobile = inflate.findViewById<RadioGroup>(R.id.rgMobile)
        val radioParentSchool = inflate.findViewById<RadioGroup>(R.id.radioParentSchool)
        val spinChildReady = inflate.findViewById<Spinner>(R.id.spinChildReady)
        val radioSameVillage = inflate.findViewById<RadioGroup>(R.id.radioSameVillage)
        val rg_ssmchild = inflate.findViewById<RadioGroup>(R.id.rg_ssmchild)
        val rg_child_en_nw = inflate.findViewById<RadioGroup>(R.id.rg_child_en_nw)
        val rg_childaadhar_mp = inflate.findViewById<RadioGroup>(R.id.rg_childaadhar_mp)
        val rg_childbirthc = inflate.findViewById<RadioGroup>(R.id.rg_childbirthc)
        val rg_familyssmid = inflate.findViewById<RadioGroup>(R.id.rg_familyssmid)
        val rg_familyAadhar = inflate.findViewById<RadioGroup>(R.id.rg_familyAadhar)
        val rg_rationcard = inflate.findViewById<RadioGroup>(R.id.rg_rationcard)
        val rg_NameRation = inflate.findViewById<RadioGroup>(R.id.rg_NameRation)
        val rg_childaadhar_other = inflate.findViewById<RadioGroup>(R.id.rg_childaadhar_other)
        val rg_Docs = inflate.findViewById<RadioGroup>(R.id.rg_Docs)
        val rg_childen_other = inflate.findViewById<RadioGroup>(R.id.rg_childen_other)
        val rg_childbirthc_other = inflate.findViewById<RadioGroup>(R.id.rg_childbirthc_other)
        val rg_Janadhar_other = inflate.findViewById<RadioGroup>(R.id.rg_Janadhar_other)
        val rg_familyAadhar_other = inflate.findViewById<RadioGroup>(R.id.rg_familyAadhar_other)
        val rg_rationcard_other = inflate.findViewById<RadioGroup>(R.id.rg_rationcard_other)
        val rg_NameRation_other = inflate.findViewById<RadioGroup>(R.id.rg_NameRation_other)
        val spinchild_relationship = inflate.findViewById<Spinner>(R.id.spinchild_relationship)
        val gridAwarenessContact = inflate.findViewById<GridView>(R.id.gridAwarenessContact)
        val radioMobileyes = inflate.findViewById<RadioButton>(R.id.radioMobileyes)
        val radioMobileno = inflate.findViewById<RadioButton>(R.id.radioMobileno)
        val radioschoolyes = inflate.findViewById<RadioButton>(R.id.radioschoolyes)
        val radioschoolno = inflate.findViewById<RadioButton>(R.id.radioschoolno)
        val radioCDisabledYes = inflate.findViewById<RadioButton>(R.id.radioCDisabledYes)
        val radioCDisabledNo = inflate.findViewById<RadioButton>(R.id.radioCDisabledNo)
        val radioSameVillYes = inflate.findViewById<RadioButton>(R.id.radioSameVillYes)
        val radioSameVillNo = inflate.findViewById<RadioButton>(R.id.radioSameVillNo)
        val radioPerentSchoolyes = inflate.findViewById<RadioButton>(R.id.radioPerentSchoolyes)
        val radioPerentSchoolno = inflate.findViewById<RadioButton>(R.id.radioPerentSchoolno)
        val radiossmchildyes = inflate.findViewById<RadioButton>(R.id.radiossmchildyes)
        val radiossmchildno = inflate.findViewById<RadioButton>(R.id.radiossmchildno)
        val radiochildenyes = inflate.findViewById<RadioButton>(R.id.radiochildenyes)
        val radiochildenno = inflate.findViewById<RadioButton>(R.id.radiochildenno)
        val radiochildaadharyes_mp = inflate.findViewById<RadioButton>(R.id.radiochildaadharyes_mp)
        val radiochildaadharno_mp = inflate.findViewById<RadioButton>(R.id.radiochildaadharno_mp)
        val radiochildbirthcyes = inflate.findViewById<RadioButton>(R.id.radiochildbirthcyes)
        val radiochildbirthcno = inflate.findViewById<RadioButton>(R.id.radiochildbirthcno)
        val radiofamilyssmidyes = inflate.findViewById<RadioButton>(R.id.radiofamilyssmidyes)
        val radiofamilyssmidno = inflate.findViewById<RadioButton>(R.id.radiofamilyssmidno)
        val radiofamilyAadharyes = inflate.findViewById<RadioButton>(R.id.radiofamilyAadharyes)
        val radiofamilyAadharno = inflate.findViewById<RadioButton>(R.id.radiofamilyAadharno)
        val radiorationcardyes = inflate.findViewById<RadioButton>(R.id.radiorationcardyes)
        val radiorationcardno = inflate.findViewById<RadioButton>(R.id.radiorationcardno)
        val radioNameRationyes = inflate.findViewById<RadioButton>(R.id.radioNameRationyes)
        val radioNameRationno = inflate.findViewById<RadioButton>(R.id.radioNameRationno)
        val radiochildaadharyes_other = inflate.findViewById<RadioButton>(R.id.radiochildaadharyes_other)
        val radiochildaadharno_other = inflate.findViewById<RadioButton>(R.id.radiochildaadharno_other)
        val radioDocsyes = inflate.findViewById<RadioButton>(R.id.radioDocsyes)
        val radioDocsnno = inflate.findViewById<RadioButton>(R.id.radioDocsnno)
        val radiochildenyes_other = inflate.findViewById<RadioButton>(R.id.radiochildenyes_other)
        val radiochildenno_other = inflate.findViewById<RadioButton>(R.id.radiochildenno_other)
        val radiochildbirthcyes_other = inflate.findViewById<RadioButton>(R.id.radiochildbirthcyes_other)
        val radiochildbirthcno_other = inflate.findViewById<RadioButton>(R.id.radiochildbirthcno_other)
        val radioJanadharyes_other = inflate.findViewById<RadioButton>(R.id.radioJanadharyes_other)
        val radioJanadharno_other = inflate.findViewById<RadioButton>(R.id.radioJanadharno_other)
        val radiofamilyAadharyes_other = inflate.findViewById<RadioButton>(R.id.radiofamilyAadharyes_other)
        val radiofamilyAadharno_other = inflate.findViewById<RadioButton>(R.id.radiofamilyAadharno_other)
        val radiorationcardyes_other = inflate.findViewById<RadioButton>(R.id.radiorationcardyes_other)
        val radiorationcardno_other = inflate.findViewById<RadioButton>(R.id.radiorationcardno_other)
        val radioNameRationyes_other = inflate.findViewById<RadioButton>(R.id.radioNameRationyes_other)
        val radioNameRationno_other = inflate.findViewById<RadioButton>(R.id.radioNameRationno_other)
        val btn_submit = inflate.findViewById<Button>(R.id.btn_submit)
        val btn_close_oosc_success = inflate.findViewById<Button>(R.id.btn_close_oosc_success)
        val img_delete_child = inflate.findViewById<ImageView>(R.id.img_delete_child)
        // tvweight and tvweight2 are labels that are shown and hidden together with submit and
        // delete.
        val tvweight = inflate.findViewById<TextView>(R.id.tvweight)
        val tvweight2 = inflate.findViewById<TextView>(R.id.tvweight2)
        val lay_same_village_other_school = inflate.findViewById<LinearLayout>(R.id.lay_same_village_other_school)
        val lay_mobile = inflate.findViewById<LinearLayout>(R.id.lay_mobile)
        val lay_mobile_not_reason = inflate.findViewById<LinearLayout>(R.id.lay_mobile_not_reason)
        val lay_goes_school = inflate.findViewById<LinearLayout>(R.id.lay_goes_school)
        val lay_not_goes_school = inflate.findViewById<LinearLayout>(R.id.lay_not_goes_school)
        val disableType = inflate.findViewById<LinearLayout>(R.id.disableType)
        val lay_same_village = inflate.findViewById<LinearLayout>(R.id.lay_same_village)
        val lay_other_village = inflate.findViewById<LinearLayout>(R.id.lay_other_village)
        val lay_P_not_sending_reason = inflate.findViewById<LinearLayout>(R.id.lay_P_not_sending_reason)
        val lay_Reason_child_not_goining_school = inflate.findViewById<LinearLayout>(R.id.lay_Reason_child_not_goining_school)
        val lay_samagra = inflate.findViewById<LinearLayout>(R.id.lay_samagra)
        val lay_reason_not_enrolled = inflate.findViewById<LinearLayout>(R.id.lay_reason_not_enrolled)
        val lay_ssm_no = inflate.findViewById<LinearLayout>(R.id.lay_ssm_no)
        val lay_family_ssm_num = inflate.findViewById<LinearLayout>(R.id.lay_family_ssm_num)
        val lay_doc_status = inflate.findViewById<LinearLayout>(R.id.lay_doc_status)
        val lay_mp = inflate.findViewById<LinearLayout>(R.id.lay_mp)
        val lay_other_state = inflate.findViewById<LinearLayout>(R.id.lay_other_state)
        val lay_aadhar_available_other = inflate.findViewById<LinearLayout>(R.id.lay_aadhar_available_other)
        val lay_not_enroll_other = inflate.findViewById<LinearLayout>(R.id.lay_not_enroll_other)
        val lay_layChildReady = inflate.findViewById<LinearLayout>(R.id.lay_layChildReady)
        val lay_birth_certificate = inflate.findViewById<LinearLayout>(R.id.lay_birth_certificate)
        val lay_family_ssmid = inflate.findViewById<LinearLayout>(R.id.lay_family_ssmid)
        val lay_parent_aadhar = inflate.findViewById<LinearLayout>(R.id.lay_parent_aadhar)
        val lay_ration_card = inflate.findViewById<LinearLayout>(R.id.lay_ration_card)
        val lay_child_name_ration = inflate.findViewById<LinearLayout>(R.id.lay_child_name_ration)
        val lay_birth_card_other = inflate.findViewById<LinearLayout>(R.id.lay_birth_card_other)
        val lay_family_janadhar_other = inflate.findViewById<LinearLayout>(R.id.lay_family_janadhar_other)
        val lay_family_aadhar_other = inflate.findViewById<LinearLayout>(R.id.lay_family_aadhar_other)
        val lay_family_ration_card_other = inflate.findViewById<LinearLayout>(R.id.lay_family_ration_card_other)
        val lay_child_name_ration_other = inflate.findViewById<LinearLayout>(R.id.lay_child_name_ration_other)
        val lay_migration = inflate.findViewById<LinearLayout>(R.id.lay_migration)
        val lay_dob = inflate.findViewById<LinearLayout>(R.id.lay_dob)
        val llchilddisable = inflate.findViewById<LinearLayout>(R.id.llchilddisable)
        val layGirlSheetSharedSchool = inflate.findViewById<LinearLayout>(R.id.layGirlSheetSharedSchool)
        val llshardascl = inflate.findViewById<LinearLayout>(R.id.llshardascl)
        val spiin_not_enrollles_reason = inflate.findViewById<Spinner>(R.id.spiin_not_enrollles_reason)
        val spin_not_enroll_reason = inflate.findViewById<Spinner>(R.id.spin_not_enroll_reason)
        val spin_not_going_school = inflate.findViewById<Spinner>(R.id.spin_not_going_school)
        val spin_reason_not_sending_school = inflate.findViewById<Spinner>(R.id.spin_reason_not_sending_school)
        val spin_school = inflate.findViewById<Spinner>(R.id.spin_school)
        val spin_class_homevisit = inflate.findViewById<Spinner>(R.id.spin_class_homevisit)
        val spin_enrollment_session = inflate.findViewById<Spinner>(R.id.spin_enrollment_session)
        val disability_type = inflate.findViewById<Spinner>(R.id.disability_type)
        val spinReasonNotShareMobile = inflate.findViewById<Spinner>(R.id.spinReasonNotShareMobile)
        val spin_place_migration = inflate.findViewById<Spinner>(R.id.spin_place_migration)
        val spin_migration_time = inflate.findViewById<Spinner>(R.id.spin_migration_time)
        val spin_is_girl_sheet_shared_school = inflate.findViewById<Spinner>(R.id.spin_is_girl_sheet_shared_school)
        val spinshardascl = inflate.findViewById<Spinner>(R.id.spinshardascl)
        val et_mobile_no = inflate.findViewById<EditText>(R.id.et_mobile_no)
        val et_sv_other_school_name = inflate.findViewById<EditText>(R.id.et_sv_other_school_name)
        val et_other_village = inflate.findViewById<EditText>(R.id.et_other_village)
        val et_dob = inflate.findViewById<EditText>(R.id.et_dob)
        val et_samagra_id = inflate.findViewById<EditText>(R.id.et_samagra_id)
        val et_family_samgra_id = inflate.findViewById<EditText>(R.id.et_family_samgra_id)
        val et_other_school_ = inflate.findViewById<EditText>(R.id.et_other_school_)

        // Spinners are filled before any restore, which selects by position in these lists.
        activity.fillNotSharemob(spinReasonNotShareMobile)
        activity.fillRelation(spinchild_relationship)
        // The awareness grid is filled here with an empty selection. It is filled again with the
        // saved AwarenessContact when a saved success is restored.
        activity.fillCheckBoxAwareness1("CDO", gridAwarenessContact, "", tblyojna, tblyojnavalue, tvyojna, tblyojna1, tblyojnavalue1, tvyojna1)
        // The restore below passes each list's same code and same last argument to returnposition.
        // Example: "CRE" is filled with 1 and restored with 1, while "Ens" uses 0 in both places.
        activity.fillSpinner("Ens", spin_enrollment_session, 0)
        // spin_school and spinshardascl are filled from the same school list, and returnSchoolPos
        // maps a stored school code to a position for both.
        activity.fillSpinnerSchool(spin_school)
        activity.fillSpinnerSchool(spinshardascl)
        activity.fillSpinner("OS", spinChildReady, 0)
        activity.fillSpinnerClass("CL", spin_class_homevisit)
        activity.fillSpinner("CRE", spin_reason_not_sending_school, 1)
        activity.fillSpinner("CRN", spin_not_going_school, 1)
        activity.fillNotEnrollReason(spin_not_enroll_reason)
        activity.fillNotEnrollReason(spiin_not_enrollles_reason)
        activity.fillSpinner("DSE", disability_type, 1)
        activity.fillSpinner("INT", spin_place_migration, 0)
        activity.fillSpinner("MCL", spin_migration_time, 0)
        activity.fillSpinner("SA", spin_is_girl_sheet_shared_school, 0)

        // Age, gender and education status are the child's survey values; they decide whether the
        // girl-sheet question is asked.
        val stateCode = activity.stateCode
        // gender1 is used as the age here, as in the age column of getView.
        val age = dtd.gender1
        val gender = dtd.gender
        val eduStatus = dtd.eduationStatus
        // The test is contains, not equality: a state code of "9" shows the disability block, and
        // so would any code containing the digit 9, such as "19".
        if (stateCode.contains("9")) {
            llchilddisable.visibility = View.VISIBLE
        } else {
            llchilddisable.visibility = View.GONE
        }
        // The new date of birth is asked only when the survey has none.
        val dtdDob = validate!!.returnStringValue(dtd.dob)
        // Example: an empty value or one starting with "1900" shows lleditdetails for a new date
        // of birth; any other survey date hides it.
        if (dtdDob == "" || dtdDob.startsWith("1900")) {
            lleditdetails.visibility = View.VISIBLE
        } else {
            lleditdetails.visibility = View.GONE
        }
        // The edit fields start from the survey names and are overwritten further down by the
        // saved row's names when those are non-empty.
        etname.setText(dtd.childName)
        etfathername.setText(dtd.fathersName)

        tvyojna.setOnClickListener {
            // While the label still shows the placeholder, an empty selection is passed; otherwise
            // activity.yojna supplies it. The number 2 selects the social scheme list here, and 1
            // selects the education list in the next listener.
            val socialYojnaName = if (tvyojna.text.toString() == context.resources.getString(R.string.selectsamajikyojna)) "" else activity.yojna(tvyojna, 2)
            activity.customYojna(socialYojnaName, tvyojna, context.resources.getString(R.string.samajikyojnayen), 2, context.resources.getString(R.string.selectsamajikyojna))
        }
        tvyojna1.setOnClickListener {
            val shikshaYojnaName = if (tvyojna1.text.toString() == context.resources.getString(R.string.selectsaikshikyojna)) "" else activity.yojna(tvyojna1, 1)
            activity.customYojna(shikshaYojnaName, tvyojna1, context.resources.getString(R.string.saikshikyojnayen), 1, context.resources.getString(R.string.selectsaikshikyojna))
        }
        et_dob.setOnClickListener {
            // The picker receives the id of the "CRE" reason selected at the moment of the tap.
            activity.datapick1(et_dob, lay_dob, activity.returnID(spin_reason_not_sending_school, "CRE", 1))
        }
        et_dob_new.setOnClickListener {
            // The picker for the new date of birth gets 0 in place of a reason id.
            activity.datapick1(et_dob_new, lleditdetails, 0)
        }

        // Each listener object receives this adapter along with the views it shows, hides or
        // resets.
        rgMobile.setOnCheckedChangeListener(
            OOSCChildHomeContactAdapterMobileListener(etname, etfathername, this, radioMobileyes, lay_mobile, lay_mobile_not_reason, spinReasonNotShareMobile, radioMobileno, et_mobile_no)
        )
        radioCDisabled.setOnCheckedChangeListener(
            OOSCChildHomeContactAdapterDisabilityListener(etname, etfathername, this, radioCDisabledYes, disableType, radioCDisabledNo, disability_type)
        )
        // SchoolStatusRadioListener receives nearly every view of the form. The argument order
        // must follow its constructor exactly, and many arguments share a type, so a swap would
        // still compile.
        radioSchools.setOnCheckedChangeListener(
            SchoolStatusRadioListener(
                etname, etfathername, radioschoolyes, lay_goes_school, lay_not_goes_school, lay_doc_status,
                radioParentSchool, spinChildReady, spin_not_going_school, lay_P_not_sending_reason,
                spin_reason_not_sending_school, lay_dob, lay_migration, et_dob, spin_place_migration,
                spin_migration_time, spin_is_girl_sheet_shared_school, spinshardascl, this, rg_ssmchild,
                et_samagra_id, rg_child_en_nw, spin_not_enroll_reason, rg_childaadhar_mp, rg_childbirthc,
                rg_familyssmid, et_family_samgra_id, rg_familyAadhar, rg_rationcard, rg_NameRation,
                rg_childaadhar_other, rg_Docs, rg_childen_other, spiin_not_enrollles_reason,
                rg_childbirthc_other, rg_Janadhar_other, rg_familyAadhar_other, rg_rationcard_other,
                radioschoolno, stateCode, lay_mp, lay_other_state, age, gender, eduStatus,
                layGirlSheetSharedSchool, llshardascl, spin_enrollment_session, spin_class_homevisit,
                radioSameVillage, et_other_village, et_other_school_, spin_school, et_sv_other_school_name
            )
        )
        radioSameVillage.setOnCheckedChangeListener(
            SameVillageRadioListener(etname, etfathername, radioSameVillYes, lay_same_village, lay_other_village, et_other_village, et_other_school_, this, radioSameVillNo, spin_school, et_sv_other_school_name)
        )
        radioParentSchool.setOnCheckedChangeListener(
            ParentSchoolRadioListener(
                etname, etfathername, this, radioPerentSchoolyes, lay_layChildReady, lay_P_not_sending_reason,
                lay_doc_status, stateCode, lay_mp, lay_other_state, age, gender, eduStatus,
                layGirlSheetSharedSchool, llshardascl, spin_is_girl_sheet_shared_school, spinshardascl,
                spin_reason_not_sending_school, lay_dob, lay_migration, et_dob, spin_place_migration,
                spin_migration_time, radioPerentSchoolno, spinChildReady
            )
        )
        // setSelection calls in the restore below can reach these spinner listeners just as a user
        // choice would.
        spinChildReady.onItemSelectedListener =
            NotGoingReasonItemListener(etname, etfathername, this, lay_Reason_child_not_goining_school, spin_not_going_school)
        // The reason listener receives most of the document and migration views. Restoring
        // NotSendingReason below runs it after the school and parent answers have been restored.
        spin_reason_not_sending_school.onItemSelectedListener =
            OOSCChildHomeContactAdapterReasonListener(
                etname, etfathername, this, spin_reason_not_sending_school, lay_migration, lay_dob, et_dob,
                lay_doc_status, lay_layChildReady, lay_Reason_child_not_goining_school, spinChildReady,
                spin_not_going_school, rg_ssmchild, et_samagra_id, rg_child_en_nw, spin_not_enroll_reason,
                rg_childaadhar_mp, rg_childbirthc, rg_familyssmid, et_family_samgra_id, rg_familyAadhar,
                rg_rationcard, rg_NameRation, rg_childaadhar_other, rg_Docs, rg_childen_other,
                spiin_not_enrollles_reason, rg_childbirthc_other, rg_Janadhar_other, rg_familyAadhar_other,
                rg_rationcard_other, spin_is_girl_sheet_shared_school, spinshardascl, spin_place_migration,
                spin_migration_time, stateCode, lay_mp, lay_other_state, age, gender, eduStatus,
                layGirlSheetSharedSchool, llshardascl
            )
        // ChildSsmCheckedListener, ChildAadharCheckedListener and FamilySsmCheckedListener each
        // receive groups further down the scheme-ID chain, down to the name-on-ration-card group.
        rg_ssmchild.setOnCheckedChangeListener(
            ChildSsmCheckedListener(
                etname, etfathername, radiossmchildyes, lay_samagra, lay_ssm_no, radiochildaadharyes_mp,
                tblnamankan, tblrgnamankan, lay_parent_aadhar, rg_familyAadhar, lay_birth_certificate,
                rg_childbirthc, lay_family_ssmid, rg_familyssmid, lay_family_ssm_num, et_family_samgra_id,
                lay_ration_card, rg_rationcard, lay_child_name_ration, rg_NameRation, radiochildaadharno_mp,
                rg_child_en_nw, this, radiossmchildno, radiofamilyssmidyes, radiofamilyssmidno,
                et_samagra_id, rg_childaadhar_mp
            )
        )
        rg_child_en_nw.setOnCheckedChangeListener(
            ChildEnrollCheckedListener(etname, etfathername, this, radiochildenyes, lay_reason_not_enrolled, spin_not_enroll_reason, radiochildenno)
        )
        rg_childaadhar_mp.setOnCheckedChangeListener(
            ChildAadharCheckedListener(
                etname, etfathername, radiochildaadharyes_mp, radiossmchildyes, tblnamankan, tblrgnamankan,
                lay_birth_certificate, rg_childbirthc, lay_family_ssmid, rg_familyssmid, lay_parent_aadhar,
                rg_familyAadhar, lay_family_ssm_num, et_family_samgra_id, lay_ration_card, rg_rationcard,
                lay_child_name_ration, rg_NameRation, radiossmchildno, rg_child_en_nw, this, radiochildaadharno_mp
            )
        )
        rg_familyssmid.setOnCheckedChangeListener(
            FamilySsmCheckedListener(
                etname, etfathername, this, radiofamilyssmidyes, lay_family_ssm_num, lay_parent_aadhar,
                rg_familyAadhar, radiofamilyssmidno, radiossmchildno, radiochildaadharyes_mp, lay_ration_card,
                rg_rationcard, et_family_samgra_id
            )
        )
        rg_familyAadhar.setOnCheckedChangeListener(
            FamilyAadharCheckedListener(etname, etfathername, this, radiofamilyAadharyes, lay_ration_card, rg_rationcard, radiofamilyAadharno)
        )
        rg_rationcard.setOnCheckedChangeListener(
            RationCardCheckedListener(etname, etfathername, this, radiorationcardyes, lay_child_name_ration, radiorationcardno, rg_NameRation)
        )
        // The school and shared-school spinners get listeners that receive this adapter. sSchool2
        // and sSchoolNew are read as they stand when submit is pressed.
        spin_school.onItemSelectedListener =
            SchoolSelectedListener(etname, etfathername, spin_school, lay_same_village_other_school, this, et_sv_other_school_name)
        spinshardascl.onItemSelectedListener = SharedWithSchoolSelectedListener(etname, etfathername, spinshardascl, this)
        spin_is_girl_sheet_shared_school.onItemSelectedListener =
            SheetSharedSelectedListener(etname, etfathername, this, spin_is_girl_sheet_shared_school, stateCode, llshardascl, spinshardascl)

        // Groups with nothing beneath them only map the check to 1, 2 or 0.
        rg_NameRation.setOnCheckedChangeListener { _, _ ->
            irgnamerationcard = if (radioNameRationyes.isChecked) 1 else if (radioNameRationno.isChecked) 2 else 0
        }
        rg_childbirthc.setOnCheckedChangeListener { _, _ ->
            irgChildBirthC = if (radiochildbirthcyes.isChecked) 1 else if (radiochildbirthcno.isChecked) 2 else 0
        }
        rg_Docs.setOnCheckedChangeListener { _, _ ->
            irgDocs = if (radioDocsyes.isChecked) 1 else if (radioDocsnno.isChecked) 2 else 0
        }
        // Other-state chain: child Aadhaar yes asks whether the documents were checked and about
        // enrolment next week; no asks for the birth card and the family card (Janadhar for state
        // code 8, Aadhaar otherwise).
        rg_childaadhar_other.setOnCheckedChangeListener { _, _ ->
            if (radiochildaadharyes_other.isChecked) {
                lay_aadhar_available_other.visibility = View.VISIBLE
                // For state codes "6" and "10", a yes also hides the enrol-next-week rows; for
                // other states those rows keep their current visibility.
                if (stateCode == "6" || stateCode == "10") {
                    tblenrollnextweek.visibility = View.GONE
                    tblrbenrollnextweek.visibility = View.GONE
                }
                lay_birth_card_other.visibility = View.GONE
                lay_family_aadhar_other.visibility = View.GONE
                lay_family_janadhar_other.visibility = View.GONE
                // Clearing these groups runs their own listeners. Clearing rg_familyAadhar_other
                // hides and clears the ration-card question, which in turn clears the name-on-card
                // question. As a result, irgChildBirthC_other, irgJanadhar_other,
                // iradioFamilyAadhar_other, irgRationCard_other and irgNameRation_other all return
                // to 0.
                rg_childbirthc_other.clearCheck()
                rg_familyAadhar_other.clearCheck()
                rg_Janadhar_other.clearCheck()
                irgChildAadhar_other = 1
            } else if (radiochildaadharno_other.isChecked) {
                lay_aadhar_available_other.visibility = View.GONE
                lay_birth_card_other.visibility = View.VISIBLE
                // Example: state "8" asks about Janadhar first and shows the family Aadhaar
                // question only after a Janadhar no. Any other state asks about family Aadhaar at
                // once.
                if (stateCode == "8") {
                    lay_family_janadhar_other.visibility = View.VISIBLE
                } else {
                    lay_family_aadhar_other.visibility = View.VISIBLE
                }
                // Clearing rg_childen_other runs its listener, which hides lay_not_enroll_other
                // and sets irgChildEn_other to 0. irgDocs falls to 0 the same way.
                rg_Docs.clearCheck()
                rg_childen_other.clearCheck()
                spiin_not_enrollles_reason.setSelection(0)
                irgChildAadhar_other = 2
            } else {
                // With neither button checked, as after clearCheck, every dependent block is
                // hidden and every dependent answer cleared.
                lay_birth_card_other.visibility = View.GONE
                lay_family_aadhar_other.visibility = View.GONE
                lay_aadhar_available_other.visibility = View.GONE
                lay_family_janadhar_other.visibility = View.GONE
                rg_childbirthc_other.clearCheck()
                rg_familyAadhar_other.clearCheck()
                rg_Janadhar_other.clearCheck()
                rg_Docs.clearCheck()
                rg_childen_other.clearCheck()
                spiin_not_enrollles_reason.setSelection(0)
                irgChildAadhar_other = 0
            }
        }
        rg_childen_other.setOnCheckedChangeListener { _, _ ->
            if (radiochildenyes_other.isChecked) {
                // A yes hides the not-enrolled reason and puts its spinner back to 0. A no only
                // shows it and keeps any reason already chosen.
                lay_not_enroll_other.visibility = View.GONE
                spiin_not_enrollles_reason.setSelection(0)
                irgChildEn_other = 1
            } else if (radiochildenno_other.isChecked) {
                lay_not_enroll_other.visibility = View.VISIBLE
                irgChildEn_other = 2
            } else {
                lay_not_enroll_other.visibility = View.GONE
                spiin_not_enrollles_reason.setSelection(0)
                irgChildEn_other = 0
            }
        }
        rg_childbirthc_other.setOnCheckedChangeListener { _, _ ->
            irgChildBirthC_other = if (radiochildbirthcyes_other.isChecked) 1 else if (radiochildbirthcno_other.isChecked) 2 else 0
        }
        // A Janadhar yes hides the family Aadhaar block and clears it, which also clears the
        // ration-card answers beneath it.
        rg_Janadhar_other.setOnCheckedChangeListener { _, _ ->
            if (radioJanadharyes_other.isChecked) {
                lay_family_aadhar_other.visibility = View.GONE
                rg_familyAadhar_other.clearCheck()
                irgJanadhar_other = 1
            } else if (radioJanadharno_other.isChecked) {
                lay_family_aadhar_other.visibility = View.VISIBLE
                irgJanadhar_other = 2
            } else {
                // Clearing Janadhar hides family Aadhaar only for state "8", where that question
                // sits under Janadhar. In other states the child-Aadhaar no showed it, and it
                // stays.
                if (stateCode == "8") {
                    lay_family_aadhar_other.visibility = View.GONE
                    rg_familyAadhar_other.clearCheck()
                }
                irgJanadhar_other = 0
            }
        }
        rg_familyAadhar_other.setOnCheckedChangeListener { _, _ ->
            if (radiofamilyAadharyes_other.isChecked) {
                // A family Aadhaar yes ends the chain; a no asks about the ration card.
                lay_family_ration_card_other.visibility = View.GONE
                rg_rationcard_other.clearCheck()
                iradioFamilyAadhar_other = 1
            } else if (radiofamilyAadharno_other.isChecked) {
                lay_family_ration_card_other.visibility = View.VISIBLE
                iradioFamilyAadhar_other = 2
            } else {
                lay_family_ration_card_other.visibility = View.GONE
                rg_rationcard_other.clearCheck()
                iradioFamilyAadhar_other = 0
            }
        }
        rg_rationcard_other.setOnCheckedChangeListener { _, _ ->
            if (radiorationcardyes_other.isChecked) {
                // A ration-card yes asks whether the child's name is on it. A no, or no answer,
                // hides that question and clears its answer.
                lay_child_name_ration_other.visibility = View.VISIBLE
                irgRationCard_other = 1
            } else if (radiorationcardno_other.isChecked) {
                lay_child_name_ration_other.visibility = View.GONE
                rg_NameRation_other.clearCheck()
                irgRationCard_other = 2
            } else {
                lay_child_name_ration_other.visibility = View.GONE
                rg_NameRation_other.clearCheck()
                irgRationCard_other = 0
            }
        }
        rg_NameRation_other.setOnCheckedChangeListener { _, _ ->
            irgNameRation_other = if (radioNameRationyes_other.isChecked) 1 else if (radioNameRationno_other.isChecked) 2 else 0
        }

        // The saved row is read once when the dialog opens. Its UniqueCode, or "" when there is
        // none, is passed to both the save and the delete paths.
        val saved = savedContact(position)
        val sUniqueCode = if (saved.size > 0) validate!!.returnStringValue(saved[0]["UniqueCode"]) else ""
        btn_close_oosc_success.setOnClickListener {
            // Without a save the row's check goes back to what is stored.
            showStatus(position, rgyesno)
            dialog.dismiss()
        }
        // The delete icon is hidden below whenever there is no saved row, so this listener is
        // reachable only with a non-empty UniqueCode.
        img_delete_child.setOnClickListener(
            OOSCChildHomeContactAdapterSuccessDeleteListener(this, sUniqueCode, dialog, rgyesno, rowgrid, tvName, tvfathername, tvAge, position)
        )
        btn_submit.setOnClickListener {
            // All the form's views go to the activity's validator in its parameter order. A result
            // of 1 allows the save; any other value is shown through showAlert.
            val iValid = activity.checkValidationAlertSuccess(
                spinchild_relationship, gridAwarenessContact, tblyojnavalue, tvyojna, tblyojnavalue1, tvyojna1,
                et_mobile_no, lay_mobile, lay_mobile_not_reason, spinReasonNotShareMobile, radioCDisabledYes,
                radioCDisabledNo, disableType, disability_type, radioMobileyes, radioMobileno, radioschoolyes,
                radioschoolno, spin_enrollment_session, radioSameVillYes, radioSameVillNo, spin_school,
                et_other_school_, radioPerentSchoolyes, radioPerentSchoolno, spin_reason_not_sending_school,
                et_dob, spin_place_migration, spin_migration_time, spin_not_going_school, radiossmchildyes,
                radiossmchildno, et_samagra_id, radiochildenyes, radiochildenno, spin_not_enroll_reason,
                radiochildaadharyes_mp, radiochildaadharno_mp, radiochildbirthcyes, radiochildbirthcno,
                radiofamilyssmidyes, radiofamilyssmidno, et_family_samgra_id, radiofamilyAadharyes,
                radiofamilyAadharno, radiorationcardyes, radiorationcardno, radioNameRationyes,
                radioNameRationno, radiochildaadharyes_other, radiochildaadharno_other, lay_goes_school,
                lay_P_not_sending_reason, lay_Reason_child_not_goining_school, lay_samagra, lay_family_ssmid,
                lay_family_ssm_num, lay_birth_certificate, lay_parent_aadhar, lay_ration_card,
                lay_child_name_ration, lay_layChildReady, lay_not_goes_school, radioSameVillYes,
                radioSameVillNo, lay_same_village, et_sv_other_school_name, lay_same_village_other_school,
                lay_other_village, et_other_village, et_other_school_, lay_dob, lay_migration, lay_doc_status,
                lay_mp, lay_other_state, radiossmchildyes, radiossmchildno, lay_reason_not_enrolled, lay_ssm_no,
                radioDocsyes, radioDocsnno, lay_aadhar_available_other, radiochildenyes_other,
                radiochildenno_other, lay_not_enroll_other, lay_not_enroll_other, spiin_not_enrollles_reason,
                radiochildbirthcyes_other, radiochildbirthcno_other, lay_birth_card_other,
                radioJanadharyes_other, radioJanadharno_other, lay_family_janadhar_other,
                lay_family_aadhar_other, radiofamilyAadharyes_other, radiofamilyAadharno_other,
                lay_family_ration_card_other, radiorationcardyes_other, radiorationcardno_other,
                lay_child_name_ration_other, radioNameRationyes_other, radioNameRationno_other, llchilddisable,
                activity.returnID(spin_reason_not_sending_school, "CRE", 1), spin_class_homevisit,
                layGirlSheetSharedSchool, spin_is_girl_sheet_shared_school, tblrgnamankan, llshardascl,
                spinshardascl, tblrbenrollnextweek, spinChildReady, etname, etfathername, et_dob_new, lleditdetails
            )
            // Validation runs before the location gate, so an invalid form shows its alert even
            // when no location is available.
            if (iValid == 1) {
                // Nothing is written until a location lookup could be started.
                if (locationGPS!!.getLastLocationNew() == 0) {
                    // The new date is parsed as dd-MM-yyyy. An empty field, or text that fails to
                    // parse, leaves iAge at the survey's gender1.
                    val sDobNew = et_dob_new.text.toString()
                    var iAge = dtd.gender1
                    if (sDobNew.length > 0) {
                        try {
                            iAge = OoscContactActivity.getDiffYears(SimpleDateFormat("dd-MM-yyyy", Locale.US).parse(sDobNew)!!, Date())
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    // The irg values are read at this moment, so they hold whatever the group
                    // listeners last stored, including values set while a saved row was restored.
                    // The trimmed edited names go in together with the survey's name, father's
                    // name and gender1 and the row's label views.
                    activity.saveDataOOSCChildSuccess(
                        spinchild_relationship, gridAwarenessContact, activity.yojna(tvyojna, 2), activity.yojna(tvyojna1, 1),
                        irgMobile, et_mobile_no, spinReasonNotShareMobile, irgDisability, disability_type, irgSchool,
                        spin_enrollment_session, irgSV, spin_school, et_sv_other_school_name, et_other_village,
                        irgPSchool, irgChildReady, spin_reason_not_sending_school, et_dob, spin_place_migration,
                        spin_migration_time, spin_not_going_school, irgSsmChild, et_samagra_id, irgChildEn,
                        spin_not_enroll_reason, irgChildAadhar, irgChildBirthC, irgFamilySsmid, et_family_samgra_id,
                        irgFamilyAadharId, irgRationCardId, irgnamerationcard, irgChildAadhar_other, irgDocs,
                        irgChildEn_other, spiin_not_enrollles_reason, irgChildBirthC_other, irgJanadhar_other,
                        iradioFamilyAadhar_other, irgRationCard_other, irgNameRation_other, et_other_school_,
                        dtd.uniqueChildCode, sSchool2, sUniqueCode, dialog, rowgrid, spin_class_homevisit,
                        spin_is_girl_sheet_shared_school, sSchoolNew, etname.text.toString().trim(),
                        etfathername.text.toString().trim(), validate!!.dayndateConverterWithTime(sDobNew), iAge,
                        tvName, tvfathername, tvAge, dtd.childName.toString(), dtd.fathersName.toString(),
                        dtd.gender1.toString(), locationGPS!!
                    )
                }
            } else {
                activity.showAlert(iValid)
            }
        }

        if (saved.size > 0) {
            val row = saved[0]
            // A saved row stays editable and deletable only on the day it was created.
            if (validate!!.getdate() != validate!!.dayndateConverterWithTimeDownload(row["CreateDate"])) {
                tvweight.visibility = View.GONE
                btn_submit.visibility = View.GONE
                tvweight2.visibility = View.GONE
                img_delete_child.visibility = View.GONE
            } else {
                tvweight.visibility = View.VISIBLE
                btn_submit.visibility = View.VISIBLE
                tvweight2.visibility = View.VISIBLE
                img_delete_child.visibility = View.VISIBLE
            }
            // Non-empty saved names replace the survey names in the edit fields, as they do for
            // the row labels in getView.
            if (validate!!.returnStringValue(row["ChildName"]) != "") {
                etname.setText(row["ChildName"])
            }
            if (validate!!.returnStringValue(row["FatherName"]) != "") {
                etfathername.setText(row["FatherName"])
            }
            // DOBNew is restored for both outcomes, before the ContactStatus check.
            et_dob_new.setText(validate!!.dayndateConverterWithTime(row["DOBNew"]))
            // A failed contact has no form answers to restore.
            if (validate!!.returnintValue(row["ContactStatus"]) == 1) {
                // Stored ids are mapped back to spinner positions through the activity's
                // returnposition functions rather than used as positions directly.
                spinchild_relationship.setSelection(activity.returnpositionRelation(validate!!.returnintValue(row["RelationChild"])))
                activity.fillCheckBoxAwareness1("CDO", gridAwarenessContact, validate!!.returnStringValue(row["AwarenessContact"]), tblyojna, tblyojnavalue, tvyojna, tblyojna1, tblyojnavalue1, tvyojna1)
                activity.returnyojnaname(validate!!.returnStringValue(row["SamajikYojna"]), tvyojna, 2, context.resources.getString(R.string.selectsamajikyojna))
                activity.returnyojnaname(validate!!.returnStringValue(row["SikshaYojna"]), tvyojna1, 1, context.resources.getString(R.string.selectsaikshikyojna))
                // A stored value other than 1 or 2 checks neither button, so that answer stays 0
                // from the reset above.
                when (validate!!.returnintValue(row["ConsentMobileNo"])) {
                    1 -> radioMobileyes.isChecked = true
                    2 -> radioMobileno.isChecked = true
                }
                et_mobile_no.setText(row["MobileNo"])
                spinReasonNotShareMobile.setSelection(activity.returnpositionNotsharemob(validate!!.returnintValue(row["ReasonNotSharing"])))
                when (validate!!.returnintValue(row["ChildDisabledId"])) {
                    1 -> radioCDisabledYes.isChecked = true
                    2 -> radioCDisabledNo.isChecked = true
                }
                disability_type.setSelection(activity.returnposition("DSE", validate!!.returnintValue(row["DisabilityType"]), 1))
                // Parents before children: checking a button runs its group's listener, which
                // clears the questions under it.
                when (validate!!.returnintValue(row["ChildtoSchool"])) {
                    1 -> radioschoolyes.isChecked = true
                    2 -> radioschoolno.isChecked = true
                }
                when (validate!!.returnintValue(row["EnrolledSameVillage"])) {
                    1 -> radioSameVillYes.isChecked = true
                    2 -> radioSameVillNo.isChecked = true
                }
                // Enrolment session and class are restored after ChildtoSchool and
                // EnrolledSameVillage, whose listeners receive these spinners.
                spin_enrollment_session.setSelection(activity.returnposition("Ens", validate!!.returnintValue(row["EnrollmentSession"]), 0))
                spin_class_homevisit.setSelection(activity.returnpositionClass(validate!!.returnintValue(row["ClassId"])))
                // The school spinner is restored from the stored code string, through
                // returnSchoolPos, rather than from an id.
                spin_school.setSelection(activity.returnSchoolPos(row["SchoolCode"]))
                et_sv_other_school_name.setText(row["OtherSchool"])
                et_other_village.setText(row["OtherVillageName"])
                et_other_school_.setText(row["OtherSchool1"])
                when (validate!!.returnintValue(row["ParentReadySchool"])) {
                    1 -> radioPerentSchoolyes.isChecked = true
                    2 -> radioPerentSchoolno.isChecked = true
                }
                // ChildReadySchool is the spinner position itself (NotGoingReasonItemListener).
                spinChildReady.setSelection(validate!!.returnintValue(row["ChildReadySchool"]))
                spin_reason_not_sending_school.setSelection(activity.returnposition("CRE", validate!!.returnintValue(row["NotSendingReason"]), 1))
                spin_not_going_school.setSelection(activity.returnposition("CRN", validate!!.returnintValue(row["NotGoingReason"]), 1))
                // Restored after ChildtoSchool and ParentReadySchool, whose listeners receive this
                // spinner.
                spin_is_girl_sheet_shared_school.setSelection(activity.returnposition("SA", validate!!.returnintValue(row["IsShardaSheetShared"]), 0))
                spin_not_enroll_reason.setSelection(activity.returnpositionNotEnrollReason(validate!!.returnintValue(row["NotEnrolledReason"])))
                spiin_not_enrollles_reason.setSelection(activity.returnpositionNotEnrollReason(validate!!.returnintValue(row["NotEnrolledReasonOth"])))
                // The date of birth text is set after the reason spinner, whose listener also
                // receives et_dob.
                et_dob.setText(validate!!.dayndateConverterWithTime(row["DateOfBirth"]))
                spin_place_migration.setSelection(activity.returnposition("INT", validate!!.returnintValue(row["MigrationPlace"]), 0))
                spin_migration_time.setSelection(activity.returnposition("MCL", validate!!.returnintValue(row["MigrationTime"]), 0))
                when (validate!!.returnintValue(row["IsChildSSMID"])) {
                    1 -> radiossmchildyes.isChecked = true
                    2 -> radiossmchildno.isChecked = true
                }
                when (validate!!.returnintValue(row["EnrollNextWeek"])) {
                    1 -> radiochildenyes.isChecked = true
                    2 -> radiochildenno.isChecked = true
                }
                when (validate!!.returnintValue(row["ChildAadharAvailable"])) {
                    1 -> radiochildaadharyes_mp.isChecked = true
                    2 -> radiochildaadharno_mp.isChecked = true
                }
                // Other-state answers are restored in chain order: first child Aadhaar, then
                // enrolment and documents under its yes, then birth card, Janadhar, family
                // Aadhaar, ration card and name on card under its no. This way each parent's
                // listener runs before its children are checked.
                when (validate!!.returnintValue(row["ChildAadharAvailableOth"])) {
                    1 -> radiochildaadharyes_other.isChecked = true
                    2 -> radiochildaadharno_other.isChecked = true
                }
                when (validate!!.returnintValue(row["EnrollNextWeekOth"])) {
                    1 -> radiochildenyes_other.isChecked = true
                    2 -> radiochildenno_other.isChecked = true
                }
                when (validate!!.returnintValue(row["IsDocumentChecked"])) {
                    1 -> radioDocsyes.isChecked = true
                    2 -> radioDocsnno.isChecked = true
                }
                when (validate!!.returnintValue(row["ChildBirthCardAvailable"])) {
                    1 -> radiochildbirthcyes.isChecked = true
                    2 -> radiochildbirthcno.isChecked = true
                }
                when (validate!!.returnintValue(row["ChildBirthCardAvailableOth"])) {
                    1 -> radiochildbirthcyes_other.isChecked = true
                    2 -> radiochildbirthcno_other.isChecked = true
                }
                when (validate!!.returnintValue(row["FamilySSMIDAvailable"])) {
                    1 -> radiofamilyssmidyes.isChecked = true
                    2 -> radiofamilyssmidno.isChecked = true
                }
                // Texts after the radios whose listeners empty them.
                et_samagra_id.setText(row["ChildSamagraId"])
                et_family_samgra_id.setText(row["FamilySamagraId"])
                // Janadhar is restored before family Aadhaar, since in the other-state chain a
                // Janadhar answer hides or shows the family Aadhaar block.
                when (validate!!.returnintValue(row["FamilyJanadharAvailable"])) {
                    1 -> radioJanadharyes_other.isChecked = true
                    2 -> radioJanadharno_other.isChecked = true
                }
                when (validate!!.returnintValue(row["FamilyAadharAvailable"])) {
                    1 -> radiofamilyAadharyes.isChecked = true
                    2 -> radiofamilyAadharno.isChecked = true
                }
                when (validate!!.returnintValue(row["FamilyAadharAvailableOth"])) {
                    1 -> radiofamilyAadharyes_other.isChecked = true
                    2 -> radiofamilyAadharno_other.isChecked = true
                }
                when (validate!!.returnintValue(row["FamilyRationCardAvailable"])) {
                    1 -> radiorationcardyes.isChecked = true
                    2 -> radiorationcardno.isChecked = true
                }
                when (validate!!.returnintValue(row["FamilyRationCardAvailableOth"])) {
                    1 -> radiorationcardyes_other.isChecked = true
                    2 -> radiorationcardno_other.isChecked = true
                }
                when (validate!!.returnintValue(row["ChildNameOnCard"])) {
                    1 -> radioNameRationyes.isChecked = true
                    2 -> radioNameRationno.isChecked = true
                }
                when (validate!!.returnintValue(row["ChildNameOnCardOth"])) {
                    1 -> radioNameRationyes_other.isChecked = true
                    2 -> radioNameRationno_other.isChecked = true
                }
                // spinshardascl is set last, after the sheet-shared spinner whose listener
                // receives it.
                spinshardascl.setSelection(activity.returnSchoolPos(row["SchoolCodeNew"]))
            }
        } else {
            // Nothing to delete; a new contact can be recorded only on the activity date itself.
            tvweight2.visibility = View.GONE
            img_delete_child.visibility = View.GONE
            // Example: opening a child with no saved contact while the activity date is not today
            // hides submit, so only close remains.
            if (validate!!.getdate() != activity.activitydate()) {
                tvweight.visibility = View.GONE
                btn_submit.visibility = View.GONE
            } else {
                tvweight.visibility = View.VISIBLE
                btn_submit.visibility = View.VISIBLE
            }
        }
        dialog.show()
    }

    /**
     * Dialog for a failed home contact: a reason is required, and the child's row for the
     * activity date is inserted, or updated, with ContactStatus 2.
     */
    fun showAlertFailed(
        position: Int,
        rgyesno: RadioGroup,
        rowgrid: TableRow,
        tvName: TextView,
        tvfathername: TextView,
        tvAge: TextView
    ) {
        // The setup matches the success dialog. Views are looked up on innerDialog, which searches
        // the content view set below.
        val activity = context as OoscContactActivity
        val dtd = topicDiscuss[position]
        locationGPS = LocationGPS(context)
        locationGPS!!.getLastLocation()
        val innerDialog = Dialog(context)
        innerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val layout = inflater.inflate(R.layout.oosc_child_home_visit_failed_dialog, null, false)
        innerDialog.setCanceledOnTouchOutside(false)
        innerDialog.setCancelable(false)
        innerDialog.setContentView(layout)
        innerDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val spin_contct_failed_reason = innerDialog.findViewById<Spinner>(R.id.spin_contct_failed_reason)
        innerDialog.findViewById<TextView>(R.id.tVTitleBarName).text = dtd.childName
        // The reason list is filled before the saved reason is selected further down.
        activity.fillfailedReason(spin_contct_failed_reason)
        val tvweight = innerDialog.findViewById<TextView>(R.id.tvweight)
        val tvweight2 = innerDialog.findViewById<TextView>(R.id.tvweight2)
        val img_delete_child = innerDialog.findViewById<ImageView>(R.id.img_delete_child)
        val btn_close_failed = innerDialog.findViewById<Button>(R.id.btn_close_oosc_failed)
        val btn_submit = innerDialog.findViewById<Button>(R.id.btn_submit)

        val saved = savedContact(position)
        // Read once at open: "" leads to the insert at submit, and any other code to the update of
        // that row.
        val sUniqueCode = if (saved.size > 0) validate!!.returnStringValue(saved[0]["UniqueCode"]) else ""
        btn_close_failed.setOnClickListener {
            showStatus(position, rgyesno)
            innerDialog.dismiss()
        }
        img_delete_child.setOnClickListener(
            OOSCChildHomeContactAdapterFailedDeleteListener(this, sUniqueCode, innerDialog, rgyesno, rowgrid, tvName, tvfathername, tvAge, position)
        )
        btn_submit.setOnClickListener {
            // Position 0 counts as no reason chosen and blocks the save.
            if (spin_contct_failed_reason.selectedItemPosition == 0) {
                activity.CustomAlertRadio("कृपया संपर्क असफल होने के कारण चुनें !!")
            } else if (locationGPS!!.getLastLocationNew() == 0) {
                activity.saveVillage()
                // reason is the id behind the chosen spinner entry, as returnIDfailedReason gives
                // it, and is stored in ContactStatusFailedReason.
                val reason = activity.returnIDfailedReason(spin_contct_failed_reason)
                val db = dataProvider!!.dbEDUCATEGIRLS
                if (sUniqueCode == "") {
                    // ContactStatus 2, Is_Edited 0 and DeleteFlag 1 are literals. The 16
                    // placeholders take the array in order, so a new column needs a placeholder
                    // and an array entry at the same place. CreateDate is today's getdate, which
                    // opens the same-day edit window, and DeleteFlag 1 with ActivityDate makes the
                    // row visible to savedContact and checkRow at once.
                    db.execSQL(
                        "Insert into tblOOSC(UniqueCode,UniqueChildCode,VillageCode,ContactByID,JointVisit,ContactType," +
                                "ContactPlace,OtherPlace,ContactStatus,ContactStatusFailedReason,CreateDate,CreateBy,Is_Edited," +
                                "DeleteFlag,ActivityDate,TbNameContact,TbNameVisit,Latitude,Longitude) " +
                                "values(?,?,?,?,?,?,?,?,2,?,?,?,0,1,?,?,?,?,?)",
                        arrayOf<Any?>(
                            validate!!.random(), dtd.uniqueChildCode, global!!.getsGlobalVillage(), activity.contactedBy(),
                            activity.jointvisit(), activity.contacttype(), activity.contactplace(), activity.otherplace(),
                            reason, validate!!.getdate(), global!!.getSglobalUser(), activity.activitydate(),
                            activity.tbContact(), activity.tbVisit(), locationGPS!!.getLatitude(), locationGPS!!.getLongitude()
                        )
                    )
                } else {
                    // Rewrites the contact details and reason of the existing row and leaves
                    // ActivityDate, CreateDate and CreateBy as they were. A saved success opened
                    // here becomes a failure, and its other answer columns are not touched by this
                    // statement.
                    db.execSQL(
                        "Update tblOOSC set ContactByID=?,JointVisit=?,ContactType=?,ContactPlace=?,OtherPlace=?," +
                                "ContactStatus=2,ContactStatusFailedReason=?,ModifyBy=?,ModifyDate=?,TbNameContact=?," +
                                "TbNameVisit=?,Latitude=?,Longitude=?,Is_Edited=0 where UniqueCode=?",
                        arrayOf<Any?>(
                            activity.contactedBy(), activity.jointvisit(), activity.contacttype(), activity.contactplace(),
                            activity.otherplace(), reason, global!!.getSglobalUser(), validate!!.getdate(),
                            activity.tbContact(), activity.tbVisit(), locationGPS!!.getLatitude(), locationGPS!!.getLongitude(),
                            sUniqueCode
                        )
                    )
                }
                // The colour comes from the activity's current contact place, the same value just
                // written to ContactPlace, so the row matches what getView will show later.
                rowColour(rowgrid, activity.contactplace())
                activity.CustomAlertSave(context.resources.getString(R.string.savesuccessfullynew), innerDialog)
            }
        }

        if (saved.size > 0) {
            // The same rule as the success form: a saved row is editable only while today's
            // getdate equals its CreateDate as converted by dayndateConverterWithTimeDownload.
            if (validate!!.getdate() != validate!!.dayndateConverterWithTimeDownload(saved[0]["CreateDate"])) {
                tvweight.visibility = View.GONE
                btn_submit.visibility = View.GONE
                tvweight2.visibility = View.GONE
                img_delete_child.visibility = View.GONE
            } else {
                tvweight.visibility = View.VISIBLE
                btn_submit.visibility = View.VISIBLE
                tvweight2.visibility = View.VISIBLE
                img_delete_child.visibility = View.VISIBLE
            }
            // The saved reason is selected even when submit is hidden, so an older failure still
            // shows its reason.
            spin_contct_failed_reason.setSelection(activity.returnpositionfailedReason(validate!!.returnintValue(saved[0]["ContactStatusFailedReason"])))
        } else {
            tvweight2.visibility = View.GONE
            img_delete_child.visibility = View.GONE
            if (validate!!.getdate() != activity.activitydate()) {
                tvweight.visibility = View.GONE
                btn_submit.visibility = View.GONE
            } else {
                tvweight.visibility = View.VISIBLE
                btn_submit.visibility = View.VISIBLE
            }
        }
        innerDialog.show()
    }

    /**
     * Asks for confirmation, then marks the contact row deleted (DeleteFlag 2). The row loses its
     * colour and check, and its labels go back to the survey's name, father's name and age.
     */
    fun deleteRecord(
        UniqueCode: String,
        maindialog: Dialog,
        rgyesno: RadioGroup,
        rowgrid: TableRow,
        tvName: TextView,
        tvfathername: TextView,
        tvAge: TextView,
        position: Int
    ) {
        // A separate confirmation dialog over the form; the form dialog closes only after the
        // update has run.
        val dialog = Dialog(context)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val er2 = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val vw2 = er2.inflate(R.layout.showpopup, null, false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.setContentView(vw2)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // The showpopup layout's heading is set to the delete prompt, and its submit and close
        // buttons act as confirm and cancel.
        val tvheading = dialog.findViewById<TextView>(R.id.tvheading)
        val btn_submit = dialog.findViewById<Button>(R.id.btn_submit)
        val btn_close = dialog.findViewById<Button>(R.id.btn_close)
        tvheading.text = context.resources.getString(R.string.deleterecord)
        btn_close.setOnClickListener { dialog.dismiss() }
        btn_submit.setOnClickListener {
            // DeleteFlag 2 takes the row out of every query here, all of which require
            // DeleteFlag=1. Afterwards savedContact, showStatus and getView treat the child as
            // having no contact on that date.
            dataProvider!!.dbEDUCATEGIRLS.execSQL(
                "Update tblOOSC set Is_Edited=0, DeleteFlag=2 where UniqueCode=?",
                arrayOf<Any?>(UniqueCode)
            )
            dialog.dismiss()
            maindialog.dismiss()
            // The passed views are reset directly; no notifyDataSetChanged is called, so only
            // these views change.
            rgyesno.clearCheck()
            rowgrid.background = context.resources.getDrawable(R.drawable.educatebackgd)
            tvName.text = topicDiscuss[position].childName.toString()
            tvfathername.text = topicDiscuss[position].fathersName.toString()
            tvAge.text = topicDiscuss[position].gender1.toString()
        }
        dialog.show()
    }

    /**
     * Offers one or two numbers to call; tapping one hands it to OoscContactActivity.call.
     */
    fun callpopup(mobile1: String, mobile2: String) {
        val dialog = Dialog(context)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val er2 = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val vw2 = er2.inflate(R.layout.callpopup, null, false)
        // Unlike the form dialogs, this one closes on back or on an outside touch.
        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)
        dialog.setContentView(vw2)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val tv_call1 = dialog.findViewById<TextView>(R.id.tvcall1)
        val tv_call2 = dialog.findViewById<TextView>(R.id.tvcall2)
        val view = dialog.findViewById<View>(R.id.view)
        tv_call1.text = mobile1
        // An empty mobile2 leaves the second entry and the divider at the layout's own visibility;
        // its click listener is still attached.
        if (mobile2 != "") {
            tv_call2.text = mobile2
            view.visibility = View.VISIBLE
            tv_call2.visibility = View.VISIBLE
        }
        // Each entry calls the number it displays, through the activity.
        tv_call1.setOnClickListener {
            (context as OoscContactActivity).call(mobile1)
        }
        tv_call2.setOnClickListener {
            (context as OoscContactActivity).call(mobile2)
        }
        dialog.show()
    }

    /**
     * Rows of a query whose values are bound as parameters; a null column reads as "".
     */
    private fun rows(sql: String, vararg args: String?): ArrayList<HashMap<String, String>> {
        val list = ArrayList<HashMap<String, String>>()
        // Null arguments are bound as "", since rawQuery cannot bind a null string. Example: a
        // null village code matches only rows whose VillageCode is the empty string.
        val cursor = dataProvider!!.dbEDUCATEGIRLS.rawQuery(sql, Array(args.size) { args[it] ?: "" })
        // The cursor is closed in finally, so an exception while reading does not leave it open.
        try {
            while (cursor.moveToNext()) {
                val row = HashMap<String, String>()
                for (i in 0 until cursor.columnCount) {
                    // Keys are the column names the query returns, such as "MobileNo" for the
                    // alias above; SQL NULL becomes "".
                    row[cursor.getColumnName(i)] = cursor.getString(i) ?: ""
                }
                list.add(row)
            }
        } finally {
            cursor.close()
        }
        return list
    }

    /**
     * Reads the first column of the first row as an int. Example: "Select count(*) ..." with three
     * matches gives {"count(*)": "3"} and so 3, and no rows give 0. Only single-column queries
     * give a defined result, since a HashMap keeps no column order.
     */
    private fun count(sql: String, vararg args: String?): Int {
        val result = rows(sql, *args)
        return if (result.size > 0) validate!!.returnintValue(result[0].values.firstOrNull()) else 0
    }

    /**
     * Static entry points for listener objects that hold the adapter, the dialog and the row
     * views. The two delete entry points forward to deleteRecord.
     */
    companion object {
        /**
         * Delete button of the success dialog.
         */
        fun onSuccessDeleteClick(
            adapter: OOSCChildHomeContactAdapter,
            uniqueCode: String,
            dialog: Dialog,
            radioGroup: RadioGroup,
            row: TableRow,
            tvName: TextView,
            tvfathername: TextView,
            tvAge: TextView,
            position: Int,
            view: View?
        ) {
            // The clicked view is not used; the other arguments go to deleteRecord unchanged.
            adapter.deleteRecord(uniqueCode, dialog, radioGroup, row, tvName, tvfathername, tvAge, position)
        }

        /**
         * Delete button of the failed-contact dialog.
         */
        fun onFailedDeleteClick(
            adapter: OOSCChildHomeContactAdapter,
            uniqueCode: String,
            dialog: Dialog,
            radioGroup: RadioGroup,
            row: TableRow,
            tvName: TextView,
            tvfathername: TextView,
            tvAge: TextView,
            position: Int,
            view: View?
        ) {
            // Identical to onSuccessDeleteClick; which form closes depends only on the dialog
            // argument.
            adapter.deleteRecord(uniqueCode, dialog, radioGroup, row, tvName, tvfathername, tvAge, position)
        }

        /**
         * Click target of OOSCChildHomeContactAdapterDialogCloseListener. None of the form views that listener
         * captures is built by this adapter or exists in any layout of the app, so the click can
         * only close the dialog it was given.
         */
        fun onDialogCloseClick(
            adapter: OOSCChildHomeContactAdapter, spin: Spinner, gridView: GridView, row: TableRow,
            txtHeaderClass: TextView, row1: TableRow, txtHeaderClass1: TextView, etRollNo: EditText,
            lldob: LinearLayout, lldobSR: LinearLayout, spin_is_girl_backward: Spinner,
            rbSibling_backwardyes: RadioButton, rbSibling_backwardno: RadioButton, ll_backward_sub: LinearLayout,
            spin_backward_category: Spinner, rbInactive: RadioButton, rbActive: RadioButton,
            rbStatusYes: RadioButton, rbStatusNo: RadioButton, spin_pers_without_fixed_address: Spinner,
            rbTypeYes: RadioButton, rbTypeNo: RadioButton, spin_displacement_category: Spinner,
            et_displacement_cause: EditText, rbDisabledyes: RadioButton, rbDisabledno: RadioButton,
            spinDisabilityCategory: Spinner, etElectionIdCardNo: EditText, spinAadhaar: Spinner,
            spinNationality: Spinner, spinnerChildCategory: Spinner, rg_IsGirlMinority: RadioButton,
            rg_is_girl_minority: RadioButton, etHomeTown: EditText, rbsiblingperson: RadioButton,
            rbotherperson: RadioButton, spinLowvision: Spinner, rbsinglemother: RadioButton,
            rbyesserialnumber: RadioButton, rbnoserialnumber: RadioButton, rbOptionFirst: RadioButton,
            rbOptionSecond: RadioButton, rbOptionThird: RadioButton, etMultipleBlind: EditText,
            rbTransgenderYes: RadioButton, rbTransgenderNo: RadioButton, rbImpairmentYes: RadioButton,
            rbImpairmentNo: RadioButton, rbOptionslderChild: RadioButton, rbOptionsTeenageGirl: RadioButton,
            rbOptionsMinority: RadioButton, rbOptionsChildfrom: RadioButton, roll_no_nsqf: LinearLayout,
            ll_child_marital_status: LinearLayout, lldisabilitycategory: LinearLayout, llsubbackward: LinearLayout,
            llbackward: LinearLayout, lldisplacedtype: LinearLayout, lldisplacementcategory: LinearLayout,
            ll_child_address_diff: LinearLayout, llfathoccupation: LinearLayout, llhometown: LinearLayout,
            dis_categ_parentage: LinearLayout, llhomeaddress: LinearLayout, et_distance_from_school: LinearLayout,
            etno: EditText, llmedium: LinearLayout, llsharedgirl: LinearLayout, etRealName: EditText,
            llRealnameForspin: LinearLayout, sptRealMediumSR: LinearLayout, llspinnationality: LinearLayout,
            ll_child_revisit: LinearLayout, llhostelyes: LinearLayout, llhostelno: LinearLayout,
            sptclass: LinearLayout, rbspecificineabilitiesno: RadioButton, rbspecificineabilitiesyes: RadioButton,
            ll_disability_nature: LinearLayout, rbBlindnessYes: RadioButton, rbBlindnessNo: RadioButton,
            ll_Blindness_nature: LinearLayout, sprSpeech: Spinner, rbVisionnoyes: RadioButton,
            rbVisionnono: RadioButton, ll_deaf_others: LinearLayout, rbSpeechyes: RadioButton,
            rbSpeechno: RadioButton, ll_deaf_nature: LinearLayout, ll_disability_disablity_rg: LinearLayout,
            rb_disability_yes: RadioButton, rb_disability_no: RadioButton, llNeurologicalcondition: LinearLayout,
            rbSuedoYes: RadioButton, rbSuedoNo: RadioButton, llSuedoCondition: LinearLayout,
            rbLearningYes: RadioButton, rbLearningNo: RadioButton, ll_disability_nature_womens: LinearLayout,
            spin_disability_nature_womens_teenage: Spinner, localpdp: LinearLayout, spinResidential: Spinner,
            row2: TableRow, ll_resident_facility: LinearLayout, spin_disability_nature: Spinner, row3: TableRow,
            spin_disability_nature_womens_specialneed: Spinner, etSlumName: EditText, etResidentialName: EditText,
            lllocatypeworkplace: EditText, ll_resident_type: LinearLayout, isFlag: Int, imagePath: String,
            dialog: Dialog, rowHomeAndInstitutionNationality: TableRow,
            txtHeaderHomeAndInstitutionNationality: TextView, txtHeaderHomeAndInstitutionNationalityValue: TextView,
            txtHeaderHomeAndInstitutionNationalityDefault: TextView, shared: String, providentfund: String,
            incometen: String, view: View?
        ) {
            // dialog is the only argument read.
            dialog.dismiss()
        }
    }
}
