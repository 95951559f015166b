/*
 * Builds one list row per enrolment record, from index startpos to endpos, inside lyMain. For each
 * row it reads the record's workflow flags from tblEnrolment through DataProvider and uses them to
 * set labels and visibility, then attaches handlers. Those handlers open confirmation, search,
 * transfer and mapping dialogs, or finish the host Activity and start ChildDetails,
 * ChildDetailsShow or StudentDetailsList. The map-label click copies the tapped child's name,
 * father, birth date, house number and gender into fields, and popupWindow stores a village value;
 * fillGrid, getItem1 and popupmappeddata read those fields later. The transfer dialog must assign
 * spin_school and spin_villages before fillVillage and fillSchool use them, and those spinners'
 * listeners set svillage and sschool, which updateRecord then writes. The context must be a
 * StudentDetailsList Activity, because the code casts it to that type.
 */
package com.zenmevia.educategirl

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.database.DatabaseUtils
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.CompoundButton
import android.widget.GridView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.Spinner
import android.widget.TableRow
import android.widget.TextView
import android.widget.Toast

import com.zenmevia.adapter.LinkAdapter
import com.zenmevia.dataprovider.DataProvider
import com.zenmevia.`object`.TBl_MstSchool
import com.zenmevia.`object`.Tbl_DTD
import com.zenmevia.`object`.Tbl_mstLookup
import com.zenmevia.`object`.mst5Village
import com.zenmevia.`object`.tblEnrolment
import com.zenmevia.utility.ValidateNew

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.HashMap
import java.util.Locale

/**
 * Holds the state shared by every row built in one mainOperation call and by the dialogs those
 * rows open; the dialogs write values into fields that other methods read later.
 */
class Test  {
    var dataprovider: DataProvider
    var g: Global
    var validate: ValidateNew?
    var context: Context
    /**
     * Source list for the rows; row i reads enrolment[i], so each index from startpos to endpos
     * must exist in it.
     */
    var enrolment = ArrayList<tblEnrolment>()
    /**
     * Container the rows are appended to; mainOperation only adds views and never clears existing
     * ones.
     */
    var lyMain: LinearLayout
    /**
     * Inclusive first and last indices rendered by mainOperation; with startpos 0 and endpos 4,
     * five rows are added.
     */
    var startpos: Int = 0
    var endpos: Int = 0
    var sharedPreferences: SharedPreferences
    /**
     * Reassigned from sharedPreferences.edit() before every write, so it only ever holds the most
     * recent editor.
     */
    var editor: SharedPreferences.Editor? = null
    private val mInflater: LayoutInflater
    /**
     * Lookup entries shown in the popupWindow field spinner; entry k sits at spinner position k+1
     * because position 0 holds the "Select" placeholder.
     */
    var lookup: ArrayList<Tbl_mstLookup>? = ArrayList()
    /**
     * Rows from the last fillGrid query; they back the LinkAdapter shown in the grid.
     */
    var sData = ArrayList<Tbl_DTD>()
    /**
     * Rows from the last getItem1 query; only their hhNo values are used, as autocomplete
     * suggestions.
     */
    var d2d2 = ArrayList<Tbl_DTD>()
    /**
     * Schools for the chosen village, refilled by fillSchool and again by returnSchoolid.
     */
    var mtschool: ArrayList<TBl_MstSchool>? = ArrayList()
    /**
     * Villages shown in the transfer dialog; spinner position p maps directly to village[p]
     * because that list has no placeholder.
     */
    var village: ArrayList<mst5Village>? = ArrayList()
    /**
     * School code picked in the transfer dialog; updateRecord writes it to tblEnrolment.
     */
    var sschool = ""
    /**
     * Village code picked in the transfer dialog; it drives fillSchool and returnSchoolid, and
     * updateRecord writes it.
     */
    var svillage = ""
    /**
     * Set in popupWindow from the record's VillageName column, or from the global village when
     * that is empty; every DTD search passes it as the village argument.
     */
    var villageCodenew = ""
    /**
     * Reused for every spinner this class fills, so it always refers to the adapter built most
     * recently.
     */
    var adapter: ArrayAdapter<String>? = null
    /**
     * This field and the ones below up to HHCode are a snapshot of the child whose map label was
     * tapped last; LinkAdapter and popupmappeddata compare DTD rows against it.
     */
    var childname = ""
    var fathername = ""
    var dateofbirth = ""
    /**
     * Whole years between the child's birth date and the current date, computed on the map-label
     * tap; if either date fails to parse, it keeps the previous value.
     */
    var age: Int = 0
    /**
     * Gender code copied from the record; popupmappeddata shows 1 and 2 as the male and female
     * strings and anything else as blank.
     */
    var gender: Int = 0
    var serial = ""
    var HHCode = ""
    /**
     * Assigned only inside transferredPopup; fillVillage and fillSchool dereference these with !!,
     * so they must not run before that dialog is built.
     */
    var spin_villages: Spinner? = null
    var spin_school: Spinner? = null
    /**
     * Seeds the field-spinner listener: while it is 0, the first selection callback keeps the
     * pre-filled house number; after any selection it becomes 1, and later selections clear the
     * text.
     */
    var iFlag: Int = 0
    companion object {
        /**
         * Wraps a Date in a Calendar created for Locale.US, so that YEAR, MONTH and DATE can be
         * read from it.
         */
        fun getCalendar(date: Date): Calendar {
            val cal = Calendar.getInstance(Locale.US)
            cal.time = date
            return cal
        }

        /**
         * Counts completed years from first to last: it takes the difference of the years and
         * subtracts one if last's month and day come before first's. For first 15-08-2010, last
         * 14-08-2020 gives 9 and last 15-08-2020 gives 10. If last is earlier than first, the
         * result is zero or negative.
         */
        fun getDiffYears(first: Date, last: Date): Int {
            val a = getCalendar(first)
            val b = getCalendar(last)
            var diff = b[Calendar.YEAR] - a[Calendar.YEAR]
            val cal = GregorianCalendar()
            // Birthday not yet reached in the final year, either because the month is later or
            // because it is the same month with a later day.
            if (a[Calendar.MONTH] > b[Calendar.MONTH] ||
                    a[Calendar.MONTH] == b[Calendar.MONTH] && a[Calendar.DATE] > b[Calendar.DATE]
            ) {
                diff--
            }
            return diff
        }
    }

    /**
     * Also opens the "MyPrefLogin" preferences, builds a DataProvider and ValidateNew on this
     * context, and casts applicationContext to Global, which throws if the application is of
     * another type.
     */
    constructor(
        context: Context,
        enrolment: ArrayList<tblEnrolment>,
        iFlag: Int,
        lyMain: LinearLayout,
        startpos: Int,
        endpos: Int
    )
    {
        mInflater = LayoutInflater.from(context)
        this.context = context
        this.enrolment = enrolment
        this.iFlag = iFlag
        this.lyMain = lyMain
        this.startpos = startpos
        this.endpos = endpos
        // The mode flags read below (fillGrid, nameEditable) and the values written by the
        // handlers (iSynced, editablefew, dtdcontact, editmappeddata, SealShow) all live in this
        // preferences file.
        sharedPreferences = context.getSharedPreferences("MyPrefLogin", Context.MODE_PRIVATE)
        dataprovider = DataProvider(context)
        g = context.applicationContext as Global
        validate = ValidateNew(context)
    }



    /**
     * Builds a row for each index in the inclusive range startpos..endpos; if startpos is greater
     * than endpos, no rows are added. Each row runs several database queries while it is built and
     * keeps its index i in closures, so every handler works on enrolment[i] as it was when the row
     * was created.
     */
    fun mainOperation()
    {
        for (i in startpos..endpos)
        {

            // Inflating with attachToRoot false and then calling addView gives the row layout
            // params generated from lyMain, while still letting the code hold the row view.
            val layoutInflater = LayoutInflater.from( lyMain.getContext())

             val view = layoutInflater.inflate(R.layout.student_list_adapter, this.lyMain,false)

             this.lyMain.addView(view)

             val tvsno = view.findViewById(R.id.tvsno) as TextView

             val tvstudentname = view.findViewById(R.id.tvstudentname) as TextView

             val tvclass = view.findViewById(R.id.tvclass) as TextView

            val tvmap = view.findViewById(R.id.tvmap) as TextView

            val tvStatus = view.findViewById(R.id.tvStatus) as TextView

            val rowgrid = view.findViewById(R.id.rowgrid) as TableRow

             val idbtnremove = view.findViewById(R.id.idbtnremove) as ImageView

             val radiosealsign = view.findViewById(R.id.radiosealsign) as RadioButton

             val  radiosealsignnot = view.findViewById(R.id.radiosealsignnot) as RadioButton

             val  radiodropout = view.findViewById(R.id.radiodropout) as RadioButton

              val radiotransferred = view.findViewById(R.id.radiotransferred) as RadioButton

             val tvGUID = view.findViewById(R.id.tvGUID) as TextView

            val tvreason = view.findViewById(R.id.tvreason) as TextView

             val  tblsealsign = view.findViewById(R.id.tblsealsign) as TableRow

             val tblsealsignnot = view.findViewById(R.id.tblsealsignnot) as TableRow

             val tbldropout = view.findViewById(R.id.tbldropout) as TableRow

             val tbltransferred = view.findViewById(R.id.tbltransferred) as TableRow

             // A hidden-style field that holds the child's unique code in the row.
             tvGUID.text = enrolment.get(i).uniqueChildCode


            // In fillGrid mode 1 the seal radios are hidden and the reason text, remove icon, map
            // label and status label are driven by the record; in any other mode the radios are
            // shown and those four widgets are hidden.
            if (sharedPreferences.getInt("fillGrid", 0) == 1) {
                tblsealsign.visibility = View.GONE
                tblsealsignnot.visibility = View.GONE
                tbldropout.visibility = View.GONE
                tbltransferred.visibility = View.GONE

                val sQry = "Select ApprovalStatus from tblEnrolment where UniqueChildCode=" + sqlText(enrolment.get(i).uniqueChildCode) + " and DeleteFlag=1"
                val iapproval: Int = dataprovider.getMaxRecord(sQry)

                // ApprovalStatus 2 marks the record as rejected: the name turns red and a tappable
                // reason label appears.
                if (iapproval == 2) {
                    tvreason.visibility = View.VISIBLE
                    tvstudentname.setTextColor(context.getResources().getColor(R.color.Red))
                    tvreason.setText(context.getString(R.string.reason))

                } else {
                    tvreason.visibility = View.GONE
                }

                val sqlEdited = "Select Is_Edited from tblEnrolment where UniqueChildCode=" + sqlText(enrolment.get(i).uniqueChildCode) + " and IsComplete=1 and DeleteFlag=1"
                val ieditedval: Int = dataprovider.getMaxRecord(sqlEdited)

                // Unlike the two queries above, this one has no DeleteFlag filter, so it can see a
                // record that was already soft-deleted (DeleteFlag 2) and then hide the remove
                // icon.
                val sqlDelete = "Select DeleteFlag from tblEnrolment where UniqueChildCode=" + sqlText(enrolment.get(i).uniqueChildCode)
                val ideletedval: Int = dataprovider.getMaxRecord(sqlDelete)


                if (ieditedval == 1) {
                    idbtnremove.visibility = View.GONE
                } else {
                    idbtnremove.visibility = View.VISIBLE
                }
                if (ideletedval == 2) {
                    idbtnremove.visibility = View.GONE
                }

            } else {
                tblsealsign.visibility = View.VISIBLE
                tblsealsignnot.visibility = View.VISIBLE
                tbldropout.visibility = View.VISIBLE

                tvreason.visibility = View.GONE
                idbtnremove.visibility = View.GONE
                tbltransferred.visibility = View.GONE
                tvmap.visibility = View.GONE
                tvStatus.visibility = View.GONE


            }


            // Shows the mstLookup description whose flag is 'MR' and whose code is the record's
            // reason, as a long Toast; it does nothing while the label is empty.
            tvreason.setOnClickListener {
                if (tvreason.getText().toString().length > 0) {
                    val sql = "Select Description from mstLookup where LookupFlag='MR' and LookupCode=" + enrolment.get(i).reason
                    val sSchoolName = dataprovider.getRecord(sql)
                    Toast.makeText(context, sSchoolName, Toast.LENGTH_LONG).show()

                }
            }


            // Pre-checks the radio that matches the stored SealSign: 1 is sign, 2 is not-sign and
            // 3 is dropout; any other value leaves all three unchecked. The listeners are attached
            // only afterwards, so this presetting does not open the confirmation dialogs.
            val sQry = "Select SealSign from tblEnrolment where UniqueChildCode=" + sqlText(enrolment.get(i).uniqueChildCode) + " and IsComplete=1 and DeleteFlag=1"
            val iSealign: Int = dataprovider.getMaxRecord(sQry)

            when (iSealign) {
                1 -> radiosealsign.isChecked = true
                2 -> radiosealsignnot.isChecked = true
                3 -> radiodropout.isChecked = true
            }

            // Each of the three handlers unchecks the other two by hand, so only one of them stays
            // checked.
            radiosealsign.setOnCheckedChangeListener(object: CompoundButton.OnCheckedChangeListener {
                override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
                    if (isChecked) {
                        radiosealsignnot.isChecked = false
                        radiodropout.isChecked = false
                    }
                }
            })

            // Asks for confirmation when not-sign is checked. Save locks the radio by disabling
            // it; Close unchecks it and enables it again. This handler writes nothing to the
            // database.
            radiosealsignnot.setOnCheckedChangeListener(object: CompoundButton.OnCheckedChangeListener {
                override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
                    if (isChecked) {

                        val strTitle=context.getResources().getString(R.string.datasubmitmessage)

                        val dialog = Dialog(context)
                        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
                        val inflater = (context as Activity)
                            .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                        val dialoglayout = inflater.inflate(R.layout.confirmmessage, null, false)
                        dialog.setCanceledOnTouchOutside(false)
                        dialog.setContentView(dialoglayout)
                        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

                        val tvheadertitle = dialog.findViewById(R.id.tvheadertitle) as TextView
                        val btn_save = dialog.findViewById(R.id.btn_save) as Button
                        val btn_close = dialog.findViewById(R.id.btn_close) as Button

                        tvheadertitle!!.text = strTitle

                        tvheadertitle!!.setTypeface(tvheadertitle!!.typeface, Typeface.BOLD)

                        btn_save!!.setOnClickListener(object: View.OnClickListener  {
                            override fun onClick(v: View) {
                                radiosealsignnot.isEnabled=false
                                dialog.dismiss()
                            }
                        })
                        btn_close!!.setOnClickListener(object: View.OnClickListener  {
                            override fun onClick(v: View) {
                                radiosealsignnot.isChecked=false
                                radiosealsignnot.isEnabled=true
                                dialog.dismiss()
                            }
                        })
                        dialog!!.show()

                        // These run right after show() returns, before the user answers, because
                        // the dialog does not block; the other radios are cleared even if the
                        // choice is later cancelled.
                        radiosealsign.isChecked = false
                        radiodropout.isChecked = false
                    }
                }
            })

            // Same confirmation flow for dropout, with one difference: it also disables the
            // not-sign radio whatever the user answers.
            radiodropout.setOnCheckedChangeListener(object: CompoundButton.OnCheckedChangeListener {
                override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
                    if (isChecked) {

                        val strTitle=context.getResources().getString(R.string.datasubmitmessage)

                        val dialog = Dialog(context)
                        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
                        val inflater = (context as Activity)
                            .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                        val dialoglayout = inflater.inflate(R.layout.confirmmessage, null, false)
                        dialog.setCanceledOnTouchOutside(false)
                        dialog.setContentView(dialoglayout)
                        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

                        val tvheadertitle = dialog.findViewById(R.id.tvheadertitle) as TextView
                        val btn_save = dialog.findViewById(R.id.btn_save) as Button
                        val btn_close = dialog.findViewById(R.id.btn_close) as Button

                        tvheadertitle!!.text = strTitle

                        tvheadertitle!!.setTypeface(tvheadertitle!!.typeface, Typeface.BOLD)

                        btn_save!!.setOnClickListener(object: View.OnClickListener  {
                            override fun onClick(v: View) {
                                radiodropout.isEnabled=false
                                dialog.dismiss()
                            }
                        })
                        btn_close!!.setOnClickListener(object: View.OnClickListener  {
                            override fun onClick(v: View) {
                                radiodropout.isChecked=false
                                radiodropout.isEnabled=true
                                dialog.dismiss()
                            }
                        })
                        dialog!!.show()


                        radiosealsignnot.setEnabled(false)
                        radiosealsign.isChecked = false
                        radiosealsignnot.isChecked = false
                    }
                }
            })


            // Reads Is_Edited again at tap time rather than at build time; a value of 1 blocks
            // removal with a message, and any other value opens the delete confirmation.
            idbtnremove.setOnClickListener(object : View.OnClickListener {

                override fun onClick(v: View) {

                    val sQry = "Select Is_Edited from tblEnrolment where UniqueChildCode=" + sqlText(enrolment.get(i).uniqueChildCode) + " and IsComplete=1 and DeleteFlag=1"
                    val iCountEdited: Int = dataprovider.getMaxRecord(sQry)

                    if (iCountEdited == 1) {
                        showAlert1(context.getString(R.string.recordsynceddelete))
                    } else {
                        deleteRecord(i)
                    }
                }
            })



            tvsno.text = enrolment.get(i).serial
            tvstudentname.text = enrolment.get(i).childNameH
            // The cast requires the host context to be a StudentDetailsList; returnClass turns the
            // stored class value into display text.
            tvclass.text = (context as StudentDetailsList).returnClass(enrolment.get(i).childClass)
            var IsComplete: Int
            var IsMatched: Int
            var IsChecked: Int
            var DuplicateCount: Int
            var approvalStatus:Int
            var notSealCount: Int
            // Each flag is read for this child and school among undeleted rows (DeleteFlag=1).
            IsComplete = dataprovider.getMaxRecord("select IsComplete from tblEnrolment where UniqueChildCode=" + sqlText(enrolment.get(i).uniqueChildCode) + " and SchoolCode=" + sqlText(enrolment.get(i).schoolCode) + " and DeleteFlag=1")
            IsChecked = dataprovider.getMaxRecord("select IsDoBoFlag from tblEnrolment where UniqueChildCode=" + sqlText(enrolment.get(i).uniqueChildCode) + " and SchoolCode=" + sqlText(enrolment.get(i).schoolCode) + " and DeleteFlag=1")
            IsMatched = dataprovider.getMaxRecord("select EnrolmentMatching from tblEnrolment where UniqueChildCode=" + sqlText(enrolment.get(i).uniqueChildCode) + " and SchoolCode=" + sqlText(enrolment.get(i).schoolCode) + " and DeleteFlag=1")
            DuplicateCount = dataprovider.getMaxRecord("select DuplicateCount from tblEnrolment where UniqueChildCode=" + sqlText(enrolment.get(i).uniqueChildCode) + " and SchoolCode=" + sqlText(enrolment.get(i).schoolCode) + " and DeleteFlag=1")
            notSealCount = dataprovider.getMaxRecord("select FormNo from tblEnrolment where UniqueChildCode=" + sqlText(enrolment.get(i).uniqueChildCode) + " and SchoolCode=" + sqlText(enrolment.get(i).schoolCode) + " and DeleteFlag=1")
            approvalStatus = dataprovider.getMaxRecord("select ApprovalStatus from tblEnrolment where UniqueChildCode=" + sqlText(enrolment.get(i).uniqueChildCode) + " and SchoolCode=" + sqlText(enrolment.get(i).schoolCode) + " and DeleteFlag=1")
            // The chain below takes the first branch that matches, so order matters. For example,
            // IsComplete 2 with ApprovalStatus 2 shows incomplete, not reject. With IsChecked 3,
            // FormNo 5 and ApprovalStatus 1, the record shows approved.
            val FormImage: String = dataprovider.getRecord("select SealFormImage from tblEnrolment where UniqueChildCode=" + sqlText(enrolment.get(i).uniqueChildCode) + " and SchoolCode=" + sqlText(enrolment.get(i).schoolCode) + " and DeleteFlag=1")

            // Status label derived from the record's workflow flags
            if (IsChecked == 1 && IsMatched == 0 && IsComplete == 1)
                tvStatus.setText(R.string.pendingdistrict)
            else if (IsChecked == 0 && DuplicateCount == 1)
                tvStatus.setText(R.string.duplicate)
            else if (IsComplete == 2)
                tvStatus.setText(R.string.incomplete)
            else if (IsChecked == 2)
                tvStatus.setText(R.string.pendingblock)
            else if (IsChecked == 3 && notSealCount == 0 && IsComplete == 1)
                tvStatus.setText(R.string.pendingsealgeneration)
            else if (IsChecked == 3 && notSealCount > 0 && approvalStatus==0 && FormImage.length==0)
                // Only an empty SealFormImage (pending seal) or one longer than two characters
                // (pending validation) selects one of these two labels.
                tvStatus.setText(R.string.pendingseal)
            else if (IsChecked == 3 && notSealCount > 0  && approvalStatus==0 && FormImage.length>2)
                tvStatus.setText(R.string.pendingvalidation)
            else if (IsChecked == 3 && notSealCount > 0  && approvalStatus==1 )
                tvStatus.setText(R.string.approved)
            else if(approvalStatus==2)
                // Reject is tested last, so it applies only when none of the flag combinations
                // above matched.
                tvStatus.setText(R.string.reject)

        // An IsDTD value of 1 on a complete or incomplete record that still has Status 1 offers
        // the "map" action on the row.
        var getisDTD: Int = dataprovider.getMaxRecord("Select IsDTD from tblEnrolment where UniqueChildCode=" + sqlText(enrolment.get(i).uniqueChildCode) + " and SchoolCode=" + sqlText(enrolment.get(i).schoolCode) + " and (IsComplete=1 or IsComplete=2) and DeleteFlag=1 and Status=1")
            if (getisDTD == 1) {
                tvmap.text = context.getString(R.string.map)
            } else
                tvmap.text = ""



            // An edited record loses the map label and gets all three seal radios enabled; the
            // Status check below can still set the label to mapped.
            val sqlEdited = "Select Is_Edited from tblEnrolment where UniqueChildCode=" + sqlText(enrolment.get(i).uniqueChildCode) + " and IsComplete=1 and DeleteFlag=1"
            val ieditedval: Int = dataprovider.getMaxRecord(sqlEdited)
            if (ieditedval == 1) {
                tvmap.text = ""
                radiosealsign.setEnabled(true)
                radiosealsignnot.setEnabled(true)
                radiodropout.setEnabled(true)
            }

            // Status 2 means the record is already linked to a DTD row. It shows the mapped label
            // on an orange background and takes precedence, because it runs after the two label
            // assignments above.
            val sQrymapped = "Select Status from tblEnrolment where UniqueChildCode=" + sqlText(enrolment.get(i).uniqueChildCode) + " and SchoolCode=" + sqlText(enrolment.get(i).schoolCode) + " and (IsComplete=1 or IsComplete=2) and DeleteFlag=1"

            val iCountMapping: Int = dataprovider.getMaxRecord(sQrymapped)

            if (iCountMapping == 2) {
                tvmap.text = context.getString(R.string.mapped)
                rowgrid.background = context.getResources().getDrawable(R.drawable.orangebg)
            }

            // A nameEditable value of 2 disables the name and the map label, so neither click
            // handler below fires.
            if (sharedPreferences.getInt("nameEditable", 0) == 2) {
                tvstudentname.setTextColor(context.getResources().getColor(R.color.Black))
                tvstudentname.isEnabled = false
                tvmap.isEnabled = false
            }

            // Stores the child's code in Global and clears dtdcontact, then chooses between
            // opening ChildDetails and showing a blocking alert. For example, in fillGrid mode
            // with ApprovalStatus 0, Is_Edited 1 and FormNo 0, it shows the record-synced alert.
            tvstudentname!!.setOnClickListener(View.OnClickListener {
                g.setsGlobalUniqueChildCode(enrolment.get(i).uniqueChildCode)
                editor = sharedPreferences.edit()
                editor!!.putInt("dtdcontact", 0)
                editor!!.apply()

                val sQryEdited = "Select Is_Edited from tblEnrolment where UniqueChildCode=" + sqlText(enrolment.get(i).uniqueChildCode) + " and IsComplete=1 and DeleteFlag=1"
                val iCountEdited: Int = dataprovider.getMaxRecord(sQryEdited)

                val sQryEditedD2d = "Select Is_Edited from tblEnrolment where UniqueChildCode=" + sqlText(enrolment.get(i).uniqueChildCode) + " and (IsComplete=1 or IsComplete=2) and DeleteFlag=1"
                val iCountEditedD2d: Int = dataprovider.getMaxRecord(sQryEditedD2d)

                val sQrySealgeneration = "Select FormNo from tblEnrolment where UniqueChildCode=" + sqlText(enrolment.get(i).uniqueChildCode) + " and IsComplete=1 and DeleteFlag=1"
                val iCountSealGeneration: Int = dataprovider.getMaxRecord(sQrySealgeneration)

                val sQrySealSign = "Select SealSign from tblEnrolment where UniqueChildCode=" + sqlText(enrolment.get(i).uniqueChildCode) + " and IsComplete=1 and DeleteFlag=1"
                val iCountSealSign: Int = dataprovider.getMaxRecord(sQrySealSign)

                val sQryApprovalStatus = "Select ApprovalStatus from tblEnrolment where UniqueChildCode=" + sqlText(enrolment.get(i).uniqueChildCode) + " and IsComplete=1 and DeleteFlag=1"
                val iApprovalStatus: Int = dataprovider.getMaxRecord(sQryApprovalStatus)

                // A rejected record always opens for editing, with iSynced and editablefew set to
                // 0.
                if (iApprovalStatus == 2) {
                    editor = sharedPreferences.edit()
                    editor!!.putInt("iSynced", 0)
                    editor!!.putInt("editablefew", 0)
                    editor!!.apply()

                    val intent = Intent(context, ChildDetails::class.java)
                    (context as Activity).finish()
                    context.startActivity(intent)
                } else if (tvmap.text.toString() == context.getString(R.string.mapped) && tvmap.visibility == View.VISIBLE && iCountEditedD2d == 1) {
                    showAlert(context.getString(R.string.recordsyncedmapped))

                } else if (sharedPreferences.getInt("fillGrid", 0) == 1) {
                    if (iApprovalStatus == 1) {
                        showAlert(context.getString(R.string.alreadyvalidate))
                    } else if (iCountEdited == 1 && iCountSealGeneration == 0) {
                        showAlert(context.getString(R.string.recordsynced))
                    } else if (iCountSealGeneration > 0 && iCountSealSign > 0) {
                        showAlert(context.getString(R.string.alreadysealstatus))
                    } else {
                        editor = sharedPreferences.edit()
                        editor!!.putInt("iSynced", 0)
                        editor!!.putInt("editablefew", 0)
                        editor!!.apply()

                        val intent = Intent(context, ChildDetails::class.java)
                        (context as Activity).finish()
                        context.startActivity(intent)
                    }
                } else {
                    // In the other mode, iSynced mirrors Is_Edited and editablefew is set to 1
                    // before ChildDetails opens.
                    if (iCountEdited == 1) {
                        editor = sharedPreferences.edit()
                        editor!!.putInt("iSynced", 1)
                        editor!!.apply()
                    } else {
                        editor = sharedPreferences.edit()
                        editor!!.putInt("iSynced", 0)
                        editor!!.apply()
                    }
                    editor = sharedPreferences.edit()
                    editor!!.putInt("editablefew", 1)
                    editor!!.apply()

                    val intent = Intent(context, ChildDetails::class.java)
                    (context as Activity).finish()
                    context.startActivity(intent)
                }
            })


            // Copies the tapped child's details into the shared fields, computes age, and then
            // either starts a new mapping or shows the existing one, depending on the label text.
            tvmap!!.setOnClickListener(View.OnClickListener {
                childname = enrolment.get(i).childName
                fathername = enrolment.get(i).fatherName
                dateofbirth = enrolment.get(i).dob
                serial = enrolment.get(i).serial
                HHCode = enrolment.get(i).houseNo
                gender = enrolment.get(i).gender

                var currentDate: Date? = null
                var dob: Date? = null
                // Both dates are expected as dd-MM-yyyy. A value whose third character is '-' (for
                // example "05-03-2012") is parsed as is; any other value goes through
                // dayndateConverter first. A value shorter than three characters, or one that
                // fails to parse, is caught here, which leaves that date null.
                val sdf = SimpleDateFormat("dd-MM-yyyy")

                try {
                    var curDate : String
                    if(validate!!.getdateCurrent().length>0)
                    {
                        if(validate!!.getdateCurrent().substring(2,3)=="-")
                            curDate=validate!!.getdateCurrent()
                            else
                            curDate=validate!!.dayndateConverter(validate!!.getdateCurrent())
                        currentDate = sdf.parse(curDate)
                    }

                    if(enrolment!!.get(i).dob.length>0) {
                        if (enrolment.get(i).dob.substring(2, 3) == "-")
                            curDate = enrolment.get(i).dob
                        else
                            curDate = validate!!.dayndateConverter(enrolment.get(i).dob)
                        dob = sdf.parse(curDate)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                if(dob!=null && currentDate!=null) {
                    age = getDiffYears(dob, currentDate)
                }

                // The label text decides the action: "map" opens the mapping prompt, and "mapped"
                // loads the tblDTD rows linked to this child and opens the comparison popup.
                if (tvmap.text.toString() == context.getString(R.string.map)) {
                    showMappingAlert(i)
                } else if (tvmap.text.toString() == context.getString(R.string.mapped)) {
                    val d2dedemolment =
                        "Select * from tblDTD where EnrollCode =" + sqlText(enrolment.get(
                            i
                        ).uniqueChildCode)
                    val d2d = dataprovider.getDynamicVal(d2dedemolment)
                    popupmappeddata(d2d!!, enrolment.get(i).uniqueChildCode,tvmap,rowgrid)
                }

            })

            // Opens the transfer dialog for this row; the radio is passed in so Close can uncheck
            // it.
            radiotransferred.setOnClickListener(View.OnClickListener {
                transferredPopup(i, radiotransferred)
            })
        }
    }


    /**
     * Explains the mapping step with an image. OK stores the child's code in Global, sets
     * editmappeddata to 0 to mark a fresh mapping, as opposed to 1 from the Change button, and
     * opens the search window.
     */
    fun showMappingAlert(position: Int) {
        val dialog = Dialog(context)
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val inflater = context
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val dialoglayout = inflater.inflate(R.layout.dialog_img, null, false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setContentView(dialoglayout)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))


        val imgAlert = dialog.findViewById(R.id.imgAlert) as ImageView
        val crossBtn = dialog.findViewById(R.id.crossBtn) as ImageView
        imgAlert.setImageResource(R.drawable.map_data)


        crossBtn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                dialog.dismiss()
            }
        })

        val btn_ok = dialog.findViewById(R.id.btn_ok) as Button
        btn_ok.setOnClickListener(object : View.OnClickListener {

            override fun onClick(v: View) {
                g.setsGlobalUniqueChildCode(enrolment.get(position).uniqueChildCode)
                editor = sharedPreferences.edit()
                editor!!.putInt("editmappeddata", 0)
                editor!!.apply()
                dialog.dismiss()
                popupWindow()


            }
        })

        dialog!!.show()

    }

    /**
     * Shows a message with OK and View buttons. View sets SealShow to 11, finishes the current
     * Activity and opens ChildDetailsShow; that screen relies on the child code the name click
     * stored in Global before calling this.
     */
    fun showAlert(text: String?)
    {
        val dialog = Dialog(context)
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val inflater = context
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val dialoglayout = inflater.inflate(R.layout.showalertnew, null, false)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setContentView(dialoglayout)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val tvheading = dialog.findViewById(R.id.tvheading) as TextView
        tvheading.text = text

        val btn_ok = dialog.findViewById(R.id.btn_ok) as Button
        val btn_view = dialog.findViewById(R.id.btn_view) as Button
        btn_ok.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                dialog.dismiss()
            }
        })
        btn_view.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val intent = Intent(context, ChildDetailsShow::class.java)
                editor = sharedPreferences.edit()
                editor!!.putInt("SealShow", 11)
                editor!!.apply()

                dialog.dismiss()
                (context as Activity).finish()
                context.startActivity(intent) }
        })

        dialog.show()

    }

    /**
     * A single-button message dialog, used when removal is refused; it can be closed by tapping
     * outside.
     */
    fun showAlert1(text: String?)
    {
        val dialog = Dialog(context)
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val inflater = context
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val dialoglayout = inflater.inflate(R.layout.showalert, null, false)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setContentView(dialoglayout)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val tvheading = dialog.findViewById(R.id.tvheading) as TextView
        tvheading.text = text

        val btn_ok = dialog.findViewById(R.id.btn_ok) as Button
        btn_ok.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                dialog.dismiss()
            }
        })

        dialog.show()

    }


    /**
     * Opens a search window that cannot be cancelled. It lists DTD household rows for the child's
     * village so a row can be linked to the enrolment. The window is left only through Close,
     * which restarts StudentDetailsList, or through the not-in-target confirmation, and it needs
     * the child code already stored in Global.
     */
    fun popupWindow() {
        val dialog = Dialog(context)
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val inflater = context
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val dialoglayout = inflater.inflate(R.layout.popupwindow, null, false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.setContentView(dialoglayout)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val gridView = dialog.findViewById(R.id.gridView) as GridView
        gridView!!.isFocusable = false
        val spin_field = dialog.findViewById(R.id.spin_field) as Spinner
        val searchimgreg = dialog.findViewById(R.id.searchimgreg) as ImageView

        val sQry = "Select HouseNo from tblEnrolment where UniqueChildCode=" + sqlText(g.getsGlobalUniqueChildCode()) + " and DeleteFlag=1"
        val HHNO = dataprovider.getRecord(sQry)

        val sQryVillage = "Select VillageName from tblEnrolment where UniqueChildCode=" + sqlText(g.getsGlobalUniqueChildCode()) + " and DeleteFlag=1"
        villageCodenew = dataprovider.getRecord(sQryVillage)

        // An empty VillageName on the record falls back to the village held in Global.
        if (villageCodenew == "")
            villageCodenew = g.getsGlobalVillage()


        val btn_close = dialog.findViewById<View>(R.id.btn_close) as Button
        btn_close.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val intent = Intent(context, StudentDetailsList::class.java)
                (context as Activity).finish()
                context.startActivity(intent)
            }
        })


        val radionotintarget = dialog.findViewById(R.id.radionotintarget) as RadioButton


        // Checking not-in-target asks for confirmation; Submit restarts the list and Close
        // unchecks the radio.
        radionotintarget!!.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
                if (isChecked) {
                    showPopup(0, context.getString(R.string.notintarget), radionotintarget)
                }
            }
        })

        val uniqueno = dialog.findViewById(R.id.uniqueno) as AutoCompleteTextView


        // Picking a search field switches the keyboard to digits for position 1 and to text
        // otherwise, and then runs the search again. Android calls this once when the spinner is
        // first laid out, and iFlag decides whether that first call clears the text.
        spin_field.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                if(iFlag==1)
                    uniqueno.setText("")

                if(position==1)
                    uniqueno.inputType= InputType.TYPE_CLASS_NUMBER
                else
                    uniqueno.inputType= InputType.TYPE_CLASS_TEXT

                iFlag=1
                fillGrid(gridView, spin_field, uniqueno)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {

            }
        })

        // Each keystroke queries again and rebuilds the autocomplete suggestions.
        uniqueno.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {}

            override fun beforeTextChanged(s: CharSequence, start: Int,
                                           count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int,
                                       before: Int, count: Int) {
                getItem1(s.toString(),uniqueno,spin_field)
            }
        })


       searchimgreg.setOnClickListener(object : View.OnClickListener {

            override fun onClick(v: View) {
                fillGrid(gridView, spin_field, uniqueno)
            }
        })

        // Order: the spinner is filled, then the house number is pre-filled, which fires the text
        // watcher, and finally the grid is loaded for that house number.
        fillCombo("DTD", spin_field)

        uniqueno.setText(HHNO)
        fillGrid(gridView, spin_field, uniqueno)
        dialog.show()

    }


    /**
     * Queries DTD rows for villageCodenew, passing the spinner position (0 while "Select" is
     * chosen) and the current text. It binds them through a LinkAdapter that also gets the child
     * snapshot and age from the last map-label tap.
     */
    fun fillGrid(gridView: GridView, spin_field:Spinner, uniqueno: AutoCompleteTextView) {
        var sValue = ""
        if (uniqueno.text.length > 0 && uniqueno.text != null)
            sValue = uniqueno.text.toString()

        val iPosition=spin_field.selectedItemPosition
        if (spin_field.selectedItemPosition > 0 && sValue.length > 0) {
            sData = dataprovider.getDTDData(villageCodenew, iPosition, sValue)
        } else {
            sData = dataprovider.getDTDData(villageCodenew, iPosition, sValue)
        }
        val empAdp = LinkAdapter(context, sData, childname, fathername, dateofbirth,gender,age)
        gridView!!.adapter = empAdp
    }

    /**
     * Uses the field's current text rather than the argument, and offers the hhNo values of the
     * matching DTD rows as suggestions from the first typed character.
     */
    fun getItem1(aa: String?, uniqueno: AutoCompleteTextView,spinner:Spinner) {
        var sValue = ""
        if (uniqueno.text.length > 0 && uniqueno.text != null)
            sValue = uniqueno.text.toString()
        d2d2 =  dataprovider.getDTDData(villageCodenew, spinner.selectedItemPosition, sValue)
        val sitem = arrayOfNulls<String>(d2d2.size)

        for (i in d2d2.indices) {
            sitem[i] = d2d2[i].hhNo
        }
        val adapter = ArrayAdapter<String>(context,
            android.R.layout.select_dialog_item, sitem)
        uniqueno.setThreshold(1)
        uniqueno.setAdapter(adapter)
    }

    /**
     * Loads the lookup entries for the flag in the global language and puts a "Select" placeholder
     * in front of them. With 3 entries the spinner gets 4 items, and entry k appears at position
     * k+1.
     */
    fun fillCombo(flag: String?, combospinner: Spinner) {

        lookup = dataprovider.getTbl_mstLookup(flag, g.getiGlobalLangID())
        val size = lookup!!.size
        if (size > 0) {
            combospinner.setSelection(2)
        }
        if (lookup != null) {
            val hsName = arrayOfNulls<String>(size + 1)
            hsName[0] = "Select"
            for (i in lookup!!.indices) {
                hsName[i + 1] = lookup!!.get(i).description
            }
            adapter = ArrayAdapter(context, android.R.layout.simple_spinner_dropdown_item, hsName)
            combospinner.adapter = adapter
        }
    }

    /**
     * Asks for confirmation, then soft-deletes the record. It sets DeleteFlag 2, resets Is_Edited
     * and stamps the user and date, so every DeleteFlag=1 query stops seeing it. It then releases
     * any tblDTD rows linked to the child and restarts the list screen.
     */
    fun deleteRecord(pos: Int) {
        val dialog = Dialog(context)
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val inflater = context
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val dialoglayout = inflater.inflate(R.layout.showpopup, null, false)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setContentView(dialoglayout)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val tvheading = dialog.findViewById(R.id.tvheading) as TextView
        val btn_submit = dialog.findViewById<View>(R.id.btn_submit) as Button
        val btn_close = dialog.findViewById<View>(R.id.btn_close) as Button


        tvheading!!.text = context.getResources().getString(R.string.deleterecord)

        btn_close.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                dialog.dismiss()
            }
        })
        btn_submit.setOnClickListener(object : View.OnClickListener {

            override fun onClick(v: View) {

                val BY = g.getSglobalUser()
                var sSql = "Update tblEnrolment set Is_Edited=0,DeleteFlag=2,DeleteBy=" + sqlText(BY) + ",DeleteDate=" + sqlText(validate!!.getdate()) + " where UniqueChildCode=" + sqlText(enrolment.get(pos).uniqueChildCode)
                dataprovider.executeSql(sSql)
                // Clears the link and puts EnrollStatus back to 1, so those household rows can be
                // mapped again.
                sSql = "Update tblDTD set EnrollCode='', EnrollStatus=1 where EnrollCode=" + sqlText(enrolment.get(pos).uniqueChildCode)
                dataprovider.executeSql(sSql)
                dialog.dismiss()
                val intent = Intent(context, StudentDetailsList::class.java)
                (context as Activity).finish()
                context.startActivity(intent)
            }
        })

        dialog!!.show()
    }

    /**
     * A cannot-cancel confirmation: Close unchecks the given radio, and Submit finishes the
     * Activity and restarts StudentDetailsList without writing anything.
     */
    fun showPopup(position: Int, msg: String?, radio: RadioButton) {
        val dialog = Dialog(context)
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val inflater = context
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val dialoglayout = inflater.inflate(R.layout.showpopup, null, false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.setContentView(dialoglayout)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val tvheading = dialog.findViewById(R.id.tvheading) as TextView
        tvheading!!.text = msg


        val btn_submit = dialog.findViewById<View>(R.id.btn_submit) as Button


        val btn_close = dialog.findViewById<View>(R.id.btn_close) as Button
        btn_close.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                radio.isChecked = false
                dialog.dismiss()
            }
        })
        btn_submit.setOnClickListener(object : View.OnClickListener {

            override fun onClick(v: View) {
                val intent = Intent(context, StudentDetailsList::class.java)
                (context as Activity).finish()
                context.startActivity(intent)
            }
        })

        dialog!!.show()
    }

    /**
     * Transfers the child to another school. The spinners are looked up before fillVillage,
     * because fillVillage and fillSchool dereference them. Save requires a school other than the
     * placeholder; it then rewrites the record through updateRecord and asks StudentDetailsList to
     * drop this row.
     */
    fun transferredPopup(position: Int, radioButton: RadioButton) {
        val dialog = Dialog(context)
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val inflater = context
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val dialoglayout = inflater.inflate(R.layout.transferredpopup, null, false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.setContentView(dialoglayout)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        spin_school = dialog.findViewById<View>(R.id.sclenroll) as Spinner
        spin_villages = dialog.findViewById<View>(R.id.villages) as Spinner

        val btn_save = dialog.findViewById<View>(R.id.btn_save) as Button

        val btn_close = dialog.findViewById<View>(R.id.btn_close) as Button

        fillVillage(g.getsGlobalPanchayat())

        btn_close.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                radioButton.isChecked = false
                dialog.dismiss()
            }
        })

        btn_save.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (spin_school!!.getSelectedItemPosition() == 0) {
                    // Position 0 is the "Select" placeholder, so nothing is saved until a real
                    // school is chosen.
                    validate!!.CustomAlertSaveIntent(context as Activity, context.resources.getString(R.string.entersscl))
                } else {
                    updateRecord(position)
                    dialog.dismiss()
                    (context as StudentDetailsList).deleteRecord(position)
                }
            }
        })

        dialog.show()
    }


    /**
     * Fills the village spinner for the given code without a placeholder. Android fires the first
     * selection itself, so the schools of the first village load straight away, and each later
     * pick sets svillage and reloads the schools.
     */
    fun fillVillage(districtcode: String?) {
        village = dataprovider.getmst5Village(districtcode, "0")
        val size = village!!.size
        if (village != null) {
            val hsName = arrayOfNulls<String>(size)
            for (i in village!!.indices) {
                hsName[i] = village!!.get(i).villageName
            }
            adapter = ArrayAdapter(context, android.R.layout.simple_list_item_checked, hsName)
            spin_villages!!.adapter = adapter
        }
        spin_villages!!.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, pos: Int, id: Long) {
                svillage = village!!.get(pos).villageCode
                fillSchool(svillage)
            }

            override fun onNothingSelected(arg0: AdapterView<*>?) {}
        })
    }



    /**
     * Fills the school spinner with a "Select" placeholder at position 0. A pick at position 1 or
     * higher stores the school code in sschool and in Global; picking the placeholder keeps the
     * previous sschool.
     */
    fun fillSchool(villageCode: String?) {

        mtschool = dataprovider.getTBl_MstSchool(villageCode, g.getiGlobalLangID())
        val size = mtschool!!.size
        if (mtschool != null) {
            val hsName = arrayOfNulls<String>(size + 1)
            hsName[0] = "Select"
            for (i in mtschool!!.indices) {
                hsName[i + 1] = mtschool!!.get(i).name
            }
            adapter = ArrayAdapter(context, android.R.layout.simple_list_item_checked, hsName)
            spin_school!!.adapter = adapter
        }
        spin_school!!.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, pos: Int, id: Long) {
                if (spin_school!!.getSelectedItemPosition() > 0) {
                    val i1 = spin_school!!.getSelectedItemPosition()
                    sschool = returnSchoolid(i1)
                    g.setSchoolCode(sschool)
                }
            }

            override fun onNothingSelected(arg0: AdapterView<*>?) {}
        })

    }

    /**
     * Queries the schools for svillage again and maps the spinner position back to a list index by
     * subtracting one: position 3 gives mtschool[2]. Position 0 gives an empty string.
     */
    private fun returnSchoolid(selectedItemPosition: Int): String {
        var iSchoolid = ""
        var sSchoolName = ""
        mtschool = dataprovider.getTBl_MstSchool(svillage, g.getiGlobalLangID())
        if (selectedItemPosition > 0) {
            iSchoolid = mtschool!!.get(selectedItemPosition - 1).schoolCodeId
            sSchoolName = mtschool!!.get(selectedItemPosition - 1).name
        }
        return iSchoolid
    }


    /**
     * Quotes a value for SQL with DatabaseUtils.sqlEscapeString, which wraps it in single quotes
     * and doubles any quote inside it, so O'Neil becomes 'O''Neil'. A null value becomes the
     * literal text 'null'.
     */
    private fun sqlText(value: Any?): String = DatabaseUtils.sqlEscapeString(value.toString())

    /**
     * Calls saveEnrollModified before the update. The update moves the record to the chosen
     * village and school, clears Serial and EnrolmentDate, and sets IsComplete 2 and Source 3;
     * IsComplete 2 makes the status chain show the incomplete label.
     */
    fun updateRecord(pos: Int) {

        validate!!.saveEnrollModified(context as StudentDetailsList,"TestTransferred",enrolment.get(pos).getUniqueChildCode())
        val sSql2: String = "Update tblEnrolment set VillageCode=" + sqlText(svillage) + ",SchoolCode=" + sqlText(sschool) + ",Serial='',EnrolmentDate='',IsComplete=2,Source=3 where UniqueChildCode=" + sqlText(enrolment.get(pos).uniqueChildCode)
        dataprovider.executeSql(sSql2)

    }

    /**
     * Shows the first linked DTD row beside the enrolment snapshot taken on the map-label tap. It
     * also offers Change, which opens the search window again, and Remove, which unlinks the row
     * and updates the row's label and background in place.
     */
    fun popupmappeddata(d2d: ArrayList<HashMap<String, String>>, UniqueChildCode: String,tvmap: TextView,rowgrid: TableRow) {
        val dialog = Dialog(context)
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val inflater = context
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val dialoglayout = inflater.inflate(R.layout.mappeddata, null, false)


        dialog!!.setCanceledOnTouchOutside(false)
        dialog!!.setCancelable(false)

        dialog!!.setContentView(dialoglayout)
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val etuniqueno = dialog!!.findViewById<TextView>(R.id.etuniqueno)
        val etuniquenoE = dialog!!.findViewById<TextView>(R.id.etuniquenoE)
        val ethhcode = dialog!!.findViewById<TextView>(R.id.ethhcode)
        val ethhcodeE = dialog!!.findViewById<TextView>(R.id.ethhcodeE)
        val tvgirlname = dialog!!.findViewById<TextView>(R.id.tvgirlname)
        val tvgirlnameE = dialog!!.findViewById<TextView>(R.id.tvgirlnameE)
        val etfather = dialog!!.findViewById<TextView>(R.id.etfather)
        val etfatherE = dialog!!.findViewById<TextView>(R.id.etfatherE)
        val etgender = dialog!!.findViewById<TextView>(R.id.etgender)
        val etgenderE = dialog!!.findViewById<TextView>(R.id.etgenderE)
        val etage = dialog!!.findViewById<TextView>(R.id.etage)
        val etageE = dialog!!.findViewById<TextView>(R.id.etageE)
        val btnClose = dialog!!.findViewById<Button>(R.id.btn_close)
        val btnChange = dialog!!.findViewById<Button>(R.id.btn_change)
        val btn_remove = dialog!!.findViewById<Button>(R.id.btn_remove)



        // Only d2d[0] is shown; with no linked rows the DTD side stays empty.
        if (d2d.size > 0) {
            ethhcode.setText(d2d[0].get("HHNo").toString())
            etuniqueno.setText(d2d[0].get("Serial").toString())
            etfather.setText(d2d[0].get("FathersName").toString())
            tvgirlname.setText(d2d[0].get("ChildName").toString())
            etgender.setText(if (validate!!.returnintValue(d2d[0].get("Gender")) == 1) context.getString(R.string.gendermale) else if (validate!!.returnintValue(d2d[0].get("Gender")) == 2) context.getString(R.string.genderfemale) else "")
            // The age text on the DTD side is read from the "Gender1" key of the row.
            etage.setText(d2d[0].get("Gender1"))

        }

        tvgirlnameE.setText(childname)
        etfatherE.setText(fathername)
        ethhcodeE.setText(HHCode)
        etgenderE.setText(if (gender == 1)context.getString(R.string.gendermale) else if (gender == 2)context.getString(R.string.genderfemale) else "")
        etageE.setText(age.toString())



        var sqlEdited = "Select Is_Edited from tblEnrolment where UniqueChildCode=" + sqlText(UniqueChildCode) + " and (IsComplete=1 or IsComplete=2)  and DeleteFlag=1"
        var ieditedval: Int = dataprovider.getMaxRecord(sqlEdited)
        // Once the record is edited, the mapping can no longer be changed or removed here, so both
        // buttons are hidden.
        if (ieditedval == 1) {
            btnChange.visibility = View.GONE
            btn_remove.visibility = View.GONE
        }


        btnClose.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                dialog.dismiss()
            }
        })



        // Sets editmappeddata to 1 so the search window's flow can tell this is a re-mapping. This
        // dialog stays open under the new one because it is not dismissed.
        btnChange.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {

                g.setsGlobalUniqueChildCode(UniqueChildCode)
                editor = sharedPreferences.edit()
                editor!!.putInt("editmappeddata", 1)
                editor!!.apply()
                popupWindow()
            }
        })

        // Removes the link. The house number is cleared only for records taken from the DTD list
        // (FromD2DList 1). The mapping flags are then reset and Status goes back to 1, the DTD
        // rows are released, and the row's label and background return to the unmapped look
        // without rebuilding the list.
        btn_remove.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {

                var sqlEditedD2d = "select FromD2DList from tblEnrolment where UniqueChildCode=" + sqlText(UniqueChildCode) + " and DeleteFlag=1"
                var ieditedvalD2d: Int = dataprovider.getMaxRecord(sqlEditedD2d)

                if (ieditedvalD2d == 1) {
                    validate!!.saveEnrollModified(context as StudentDetailsList,"TestHouseNo",UniqueChildCode)
                    val sSql3: String = "Update tblEnrolment set Is_Edited=0,HouseNo='' where UniqueChildCode=" + sqlText(UniqueChildCode)
                    dataprovider.executeSql(sSql3)
                }

                // saveEnrollModified is called before each tblEnrolment update, with a label
                // naming the columns about to change.
                validate!!.saveEnrollModified(context as StudentDetailsList,"TestStatus",UniqueChildCode)

                val sSql2: String = "Update tblEnrolment set Is_Edited=0,Status=1,EnrolmentMatching=0,MatchFlag=0, D2dChildCode='',FromD2DList=0 where UniqueChildCode=" + sqlText(UniqueChildCode)
                dataprovider.executeSql(sSql2)

                val sSql: String = "Update tblDTD set EnrollCode='', EnrollStatus=1 where EnrollCode=" + sqlText(UniqueChildCode)
                dataprovider.executeSql(sSql)
                tvmap.text=context.getString(R.string.map)
                rowgrid.background = context.getResources().getDrawable(R.drawable.boder)

                dialog.dismiss()
            }
        })

        dialog!!.show()


    }


}
