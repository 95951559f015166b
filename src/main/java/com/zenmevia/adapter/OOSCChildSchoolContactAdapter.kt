/*
 * Lists out-of-school children from topicDiscuss and lets a field worker record, for each child
 * and for the host activity's activity date, whether the child was taken to school, storing the
 * answer in the local tblOOSC table. getView binds each row and wires its Yes, No, call and map
 * controls. Yes opens showAlertSchChild2 to collect class, session and school, and No opens the
 * confirmation in showAlertSchChildNo. Both dialogs insert a row when none with
 * ChildtoSchoolGrid>0 exists for that child, village and date, and otherwise update the one found.
 * The context must be an OoscContactActivity, because nearly every step casts it to read form
 * values, the activity date and validation results. Each bind rebuilds the row colour and radio
 * state from the database, so saved answers show correctly on recycled views.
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
import android.widget.AdapterView
import android.widget.BaseAdapter
import android.widget.Button
import android.widget.EditText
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

import java.util.ArrayList
import java.util.HashMap

/**
 * Adapter over a list of Tbl_DTD entries. The two TextViews go to the activity's yojna helper on
 * every save: tvyojnaOther1 with flag 1 is stored as SikshaYojna, and tvyojnaOther with flag 2 is
 * stored as SamajikYojna.
 */
class OOSCChildSchoolContactAdapter(
    var context: Context,
    val topicDiscuss: ArrayList<Tbl_DTD>,
    val tvyojnaOther: TextView,
    val tvyojnaOther1: TextView,
) : BaseAdapter() {
    /**
     * Set to 0 each time the Yes dialog opens, and to 1 when that dialog loads a saved answer row.
     * The dialog's Close button clears the row's radio group only while this is still 0, so a
     * fresh Yes tap that is closed without saving leaves no choice shown.
     */
    var iShow = 0
    /**
     * Reassigned on every getView call, together with dataProvider and global. All listeners and
     * dialogs therefore use the instances from the most recent bind; none of the three holds
     * per-row state.
     */
    var validate: ValidateNew? = null
    var dataProvider: DataProvider? = null
    /**
     * School code chosen in the Yes dialog's school spinner. It is "99-" when the other-school
     * entry is picked, and otherwise the value returnSchoolid gives for the selected index. It is
     * reset to empty whenever the dialog opens, and onSubmitClick saves it as SchoolCode.
     */
    var sSchool1 = ""
    /**
     * Replaced each time either answer dialog opens. The submit handlers call getLastLocationNew
     * and read the latitude and longitude from this instance.
     */
    var locationGPS: LocationGPS? = null
    var global: Global? = null


    /**
     * One row per entry in topicDiscuss; an empty list shows no rows.
     */
    override fun getCount(): Int {
        return topicDiscuss.size

    }

    /**
     * Returns the position itself rather than the Tbl_DTD entry, so callers of getItem receive an
     * Int.
     */
    override fun getItem(position: Int): Any? {
        return position
    }

    /**
     * Every row reports id 0, so item ids cannot tell rows apart.
     */
    override fun getItemId(position: Int): Long {
        return 0L
    }

    /**
     * Binds one child row. A view is inflated only when no recycled one is passed in. The click
     * listeners capture position, so when tapped they act on the child at that index of
     * topicDiscuss. After the listeners are wired, the background and the Yes/No state are read
     * back from tblOOSC, so a reused view never keeps another child's colour or answer.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var vi = convertView
        if (vi == null) {
            val inflater =
                context!!.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            vi = inflater.inflate(R.layout.oosc_child_school_list_item, null)
        }
        // The application object must be a Global; otherwise this cast throws while the row is
        // being bound.
        global = context?.applicationContext as Global
        dataProvider = DataProvider(context!!)
        validate = ValidateNew(context)
        val rowgrid = vi!!.findViewById<TableRow>(R.id.rowgrid)
        val tvchildcode = vi.findViewById<TextView>(R.id.tvchildcode)
        val tvuniqueid = vi.findViewById<TextView>(R.id.tvuniqueid)
        val tvHH = vi.findViewById<TextView>(R.id.tvHH)
        val tvName = vi.findViewById<TextView>(R.id.tvName)
        val tvfathername = vi.findViewById<TextView>(R.id.tvfathername)
        val tvedustatus = vi.findViewById<TextView>(R.id.tvedustatus)
        val tvAge = vi.findViewById<TextView>(R.id.tvAge)
        val rgyesno = vi.findViewById<RadioGroup>(R.id.rgyesno)
        val radio_Yes = vi.findViewById<RadioButton>(R.id.radio_Yes)
        val radio_No = vi.findViewById<RadioButton>(R.id.radio_No)
        val ivcall = vi.findViewById<ImageView>(R.id.ivcall)
        val ivmap = vi.findViewById<ImageView>(R.id.ivmap)




        tvchildcode.text = topicDiscuss[position].uniqueChildCode
        tvuniqueid.text = topicDiscuss[position].serial.toString()
        tvHH.text = topicDiscuss[position].hhNo.toString()
        tvName.text = topicDiscuss[position].childName.toString()
        tvfathername.text = topicDiscuss[position].fathersName.toString()
        // The education status text is built by the activity's returnEduStatus with type "ES" and
        // flag 0, from the child's eduationStatus value.
        tvedustatus.text = (context as OoscContactActivity?)!!.returnEduStatus(topicDiscuss[position].eduationStatus,"ES",0)
        tvAge.text = topicDiscuss[position].gender1.toString()
        radio_Yes.setOnClickListener {



            // Yes tap. A row with ContactStatus>0 for this child, village and activity date means
            // the visit is already recorded, so the tap is refused with the homevisitdone alert
            // and the choice is cleared.
            var sSQL =
                "Select count(*) from tblOOSC where DeleteFlag=1 and VillageCode='" + global!!.getsGlobalVillage() + "' and UniqueChildCode='" + topicDiscuss[position].uniqueChildCode + "' and ActivityDate='" + (context as OoscContactActivity).activitydate() + "' and ContactStatus>0"

            if (dataProvider!!.getMaxRecord(sSQL) > 0) {
                validate!!.CustomAlertSaveIntent(
                    context as Activity,
                    context!!.getString(R.string.homevisitdone)
                )
                rgyesno.clearCheck()
            } else {
                // The activity's form check must return 1 before the school dialog opens. Any
                // other code is passed to showAlert and the radio choice is undone.
                val iValid = (context as OoscContactActivity?)!!.checkValidation(0)
                if (iValid == 1) {
                    showAlertSchChild2(position, rgyesno, rowgrid)
                } else {
                    rgyesno.clearCheck()
                    (context as OoscContactActivity?)!!.showAlert(iValid)
                }
            }

        }

        radio_No.setOnClickListener(View.OnClickListener {

            // No tap runs the same ContactStatus check as Yes before anything else.
            var sSQL =
                "Select count(*) from tblOOSC where DeleteFlag=1 and VillageCode='" + global!!.getsGlobalVillage() + "' and UniqueChildCode='" + topicDiscuss[position].uniqueChildCode + "' and ActivityDate='" + (context as OoscContactActivity).activitydate() + "' and ContactStatus>0"

            if (dataProvider!!.getMaxRecord(sSQL) > 0) {
                validate!!.CustomAlertSaveIntent(
                    context as Activity,
                    context!!.getString(R.string.homevisitdone)
                )
                rgyesno.clearCheck()
            } else {
                val iValid = (context as OoscContactActivity).checkValidation(0)
                if (iValid == 1) {
                    // The No confirmation opens only when the activity date equals today's date
                    // from getdate. For a past activity date, the cannotupdate toast is shown
                    // instead and no dialog opens.
                    val activitydate = (context as OoscContactActivity).activitydate()
                    val todaydate=validate!!.getdate()
                    if(activitydate==todaydate) {
                        showAlertSchChildNo(position, rgyesno, rowgrid)
                    }else
                    {
                        Toast.makeText(context,context!!.getString(R.string.cannotupdate),Toast.LENGTH_SHORT).show()
                    }
                } else {
                    rgyesno.clearCheck()
                    (context as OoscContactActivity?)!!.showAlert(iValid)
                }
            }
        })
        ivmap.setOnClickListener {

            // Both coordinates come from the Tbl_DTD entry through returnStringValue. Only the
            // latitude decides between the nolocation toast and openMap.
            val sLat = validate!!.returnStringValue(topicDiscuss[position].d2dlatitude)
            val sLong = validate!!.returnStringValue(topicDiscuss[position].d2dlongitude)
            if (sLat == "") {
                Toast.makeText(
                    context,
                    context!!.resources.getString(R.string.nolocation),
                    Toast.LENGTH_SHORT
                ).show()

            } else {
                (context as OoscContactActivity).openMap(sLat, sLong)
            }
        }
        // Call tap gathers at most two numbers for this child and shows them in callpopup.
        ivcall.setOnClickListener(View.OnClickListener {
            var mobile1 = ""
            var mobile2 = ""
            var stringBuilder = ""

            // Non-empty distinct MobileNo values from the child's live tblOOSC rows, ordered by
            // ActivityDate, are joined with commas. Empty values are skipped, so no leading or
            // doubled comma appears. For example, rows A, empty and B give "A,B".
            val sSQLNo = "Select Distinct(MobileNo) from tblOOSC where DeleteFlag=1 and VillageCode='" + global!!.getsGlobalVillage() + "' and UniqueChildCode='" + topicDiscuss[position].uniqueChildCode + "' order by ActivityDate"
            var mylistCall = java.util.ArrayList<HashMap<String, String>>()
            mylistCall = dataProvider!!.getDynamicVal(sSQLNo)

            // MigrationDuration is read from tbldTD for the same child, and only the first row
            // returned is used.
            val sSQLMobile1 = "Select MigrationDuration from tbldTD where UniqueChildCode='" + topicDiscuss[position].uniqueChildCode + "'"
            var mylistCall1 = java.util.ArrayList<HashMap<String, String>>()
            mylistCall1 = dataProvider!!.getDynamicVal(sSQLMobile1)

            for (i in 0 until mylistCall.size) {
                if(validate!!.returnStringValue(mylistCall[i]["MobileNo"]) != "") {
                    if(stringBuilder == "") {
                       stringBuilder = validate!!.returnStringValue(mylistCall[i]["MobileNo"])
                    }else
                    {

                        stringBuilder = stringBuilder +","+validate!!.returnStringValue(mylistCall[i]["MobileNo"])
                    }

                }
            }
            // The survey number is only added when fewer than two mobile numbers were found
            if (mylistCall1.size > 0) {
                // Examples: with only "A" found and MigrationDuration "M", the text becomes "A,M".
                // With no mobile number, it becomes "M". With "A,B" already built, it is left as
                // it is.
                if(validate!!.returnStringValue(mylistCall1[0]["MigrationDuration"]) !="") {
                    if(!stringBuilder.contains(",")) {
                        if (stringBuilder == "") {
                            stringBuilder = validate!!.returnStringValue(mylistCall1[0]["MigrationDuration"])
                        } else {
                            stringBuilder = stringBuilder + "," + validate!!.returnStringValue(mylistCall1[0]["MigrationDuration"])
                        }
                    }
                }
            }
            if (stringBuilder.contains(",")) {
                // Only the first two comma-separated values are used: "A,B,C" gives mobile1 A and
                // mobile2 B, and C is never offered. A single value goes to mobile1 and leaves
                // mobile2 empty, which callpopup treats as no second number.
                val result = stringBuilder.split(",".toRegex()).dropLastWhile { it.isEmpty() }
                    .toTypedArray()
                mobile1 = result[0]
                mobile2 = result[1]

            } else {
                mobile1 = stringBuilder
            }


            // An empty mobile1 means nothing was found at all, so the nocall toast replaces the
            // popup.
            if (mobile1 != "") {
                callpopup(mobile1, mobile2)
            } else {
                Toast.makeText(
                    context,
                    context!!.resources.getString(R.string.nocall),
                    Toast.LENGTH_SHORT
                ).show()
            }
        })
        // Query for the child's row on the current activity date. It colours the row unless the
        // stored date below wins.
        var sSQL =
            "Select * from tblOOSC where DeleteFlag=1 and VillageCode='" + global!!.getsGlobalVillage() + "' and UniqueChildCode='" + topicDiscuss[position].uniqueChildCode + "' and ActivityDate='" + (context as OoscContactActivity)?.activitydate() + "'"


        // The ActivityDate that getRecord returns for this child and village, with no date filter.
        // Its length is read with a non-null assertion, so a null here throws during binding.
        val sActivity = dataProvider!!.getRecord("Select ActivityDate from tblOOSC where DeleteFlag=1 and UniqueChildCode='"+topicDiscuss[position].uniqueChildCode+"' and VillageCode='"+ global!!.getsGlobalVillage()+"'")

        val sSQL1 = "Select * from tblOOSC where DeleteFlag=1 and VillageCode='" + global!!.getsGlobalVillage() + "' and UniqueChildCode='" + topicDiscuss[position].uniqueChildCode + "' and ActivityDate='" + sActivity + "'"

        var mylistCall = java.util.ArrayList<HashMap<String, String>>()
        // Chooses which row colours the grid. Both dates pass through changeDateFormat. When
        // DateCopare of the activity date (end) against the stored date (start) returns 1, the row
        // from the stored date is used. Otherwise, or when no stored date exists, the row for the
        // current activity date is used.
        mylistCall =
            if (sActivity?.length!! > 0) {
                val date=(context as OoscContactActivity).activitydate()
                val enddate=validate!!.changeDateFormat(date)
                val  startdate=validate!!.changeDateFormat(sActivity)

                if (validate!!.DateCopare(enddate,startdate) == 1)
                {
                    dataProvider!!.getDynamicVal(sSQL1)
                }else
                {
                    dataProvider!!.getDynamicVal(sSQL)
                }
            } else {
                dataProvider!!.getDynamicVal(sSQL)
            }


        // ContactPlace decides the colour. 6 gives yellowbg, 1 to 4 give bluebg, and any other
        // value or no row gives educatebackgd. For example, a stored "3" gives bluebg. The same
        // mapping is repeated after each save in showAlertSchChildNo and onSubmitClick, so all
        // three must be changed together.
        if (mylistCall.size > 0) {
            if (validate!!.returnintValue(mylistCall[0]["ContactPlace"])==6) {
                rowgrid.background = context?.resources?.getDrawable(R.drawable.yellowbg)
            } else {
                if (validate!!.returnintValue(mylistCall[0]["ContactPlace"])==1) {
                    rowgrid.background = context?.resources?.getDrawable(R.drawable.bluebg)
                } else if (validate!!.returnintValue(mylistCall[0]["ContactPlace"])==2) {
                    rowgrid.background = context?.resources?.getDrawable(R.drawable.bluebg)
                } else if (validate!!.returnintValue(mylistCall[0]["ContactPlace"])==3) {
                    rowgrid.background = context?.resources?.getDrawable(R.drawable.bluebg)
                } else if (validate!!.returnintValue(mylistCall[0]["ContactPlace"])==4) {
                    rowgrid.background = context?.resources?.getDrawable(R.drawable.bluebg)
                } else {
                    rowgrid.background = context?.resources?.getDrawable(R.drawable.educatebackgd)
                }
            }
        } else {
            rowgrid.background = context?.resources?.getDrawable(R.drawable.educatebackgd)
        }
        // The radio state comes only from the answer row for the current activity date:
        // ChildtoSchoolGrid 1 checks Yes and 2 checks No. Without such a row the group is cleared,
        // which matters because a recycled view may still carry another child's check. Setting
        // isChecked here does not run the click listeners above, because those respond only to
        // taps.
        var sSQL2 ="Select * from tblOOSC where DeleteFlag=1 and VillageCode='" + global!!.getsGlobalVillage() + "' and UniqueChildCode='" + topicDiscuss[position].uniqueChildCode + "' and ActivityDate='" + (context as OoscContactActivity).activitydate() + "' and " +
            "ChildtoSchoolGrid>0"
        var mylistCall2 = java.util.ArrayList<HashMap<String, String>>()
        mylistCall2 = dataProvider!!.getDynamicVal(sSQL2)

            if (mylistCall2.size > 0) {
                if (validate!!.returnintValue(mylistCall2[0]["ChildtoSchoolGrid"]) == 1) {
                    radio_Yes.isChecked = true
                } else if (validate!!.returnintValue(mylistCall2[0]["ChildtoSchoolGrid"]) ==2) {
                    radio_No.isChecked = true
                }
            }else
            {

                rgyesno.clearCheck()
            }




        return vi
    }

    /**
     * Confirmation dialog for a No answer. It ignores back presses and outside touches, so the
     * user must choose submit or close. On submit it writes ChildtoSchoolGrid 2 for this child,
     * village and activity date, recolours the row and closes.
     */
    fun showAlertSchChildNo(
        position: Int,
        rgyesno: RadioGroup,
        rowgrid: TableRow
    ) {
        // Location is requested when the dialog opens. Submit later checks getLastLocationNew and
        // reads latitude and longitude from this same instance.
        locationGPS = LocationGPS(context)
        locationGPS!!.getLastLocation()

        var mainDialog = Dialog(context!!)
        mainDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val er = context!!.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val vw = er.inflate(R.layout.showpopup, null, false)
        mainDialog.setCanceledOnTouchOutside(false)
        mainDialog.setCancelable(false)
        mainDialog.setContentView(vw)
        var window = mainDialog.window
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val tvheading = mainDialog.findViewById<TextView>(R.id.tvheading)
        // The heading asks the user to confirm that the child does not go to school.
        tvheading.text = "क्या बच्चा विद्यालय नहीं जाता है,कृपया पुष्टि करें"
        val btn_submit = mainDialog.findViewById<Button>(R.id.btn_submit)
        val btn_close = mainDialog.findViewById<Button>(R.id.btn_close)
        btn_submit.setOnClickListener(View.OnClickListener {
            // The save goes ahead only when getLastLocationNew returns 0. Any other value leaves
            // the dialog open, with nothing written and no message shown.
            val lat: Int = locationGPS!!.getLastLocationNew()
            if (lat == 0) {
                (context as OoscContactActivity).saveVillage()



                val sYojnaOther1 =(context as OoscContactActivity).yojna(tvyojnaOther1,1)

                val sYojnaOther = (context as OoscContactActivity).yojna(tvyojnaOther,2)






                // sUniqueCode and iRow both look for an existing answer row (ChildtoSchoolGrid>0)
                // on this date. If iRow is 0, a new row is inserted; otherwise the row with
                // sUniqueCode is updated.
                val sUniqueCode = dataProvider!!.getRecord("Select UniqueCode from tblOOSC where DeleteFlag=1 and VillageCode='" + global!!.getsGlobalVillage()  + "' and UniqueChildCode='" + topicDiscuss[position].uniqueChildCode + "' and ActivityDate='" + (context as OoscContactActivity).activitydate() + "' and ChildtoSchoolGrid>0")
                val iRow = dataProvider!!.getMaxRecord("Select Count(*) from tblOOSC where DeleteFlag=1 and VillageCode='" + global!!.getsGlobalVillage() + "' and UniqueChildCode='" + topicDiscuss[position].uniqueChildCode + "' and ActivityDate='" + (context as OoscContactActivity).activitydate() + "' and ChildtoSchoolGrid>0")
                val insertVar: String
                if (iRow == 0) {
                    // The new row gets a UniqueCode from validate.random, CreateDate set to today,
                    // CreateBy set to the global user, Is_Edited 0, DeleteFlag 1 and
                    // ChildtoSchoolGrid 2. Text values go through sqlText. Values from
                    // contactedBy, contacttype, contactplace, relation, mobileconsent and
                    // mobilereason are inserted unquoted, so they must render as SQL numbers.
                    val uniquecode = validate!!.random()
                    insertVar = "Insert into tblOOSC(UniqueCode,UniqueChildCode,VillageCode,ContactByID," +
                            "JointVisit,ContactType,ContactPlace,OtherPlace,RelationChild,AwarenessContact," +
                            "ConsentMobileNo,MobileNo,ReasonNotSharing,CreateDate,CreateBy,Is_Edited,DeleteFlag,ChildtoSchoolGrid,ActivityDate,TbNameContact,TbNameVisit,Latitude,Longitude,SamajikYojna,SikshaYojna) " +
                            "values('" + uniquecode + "','" + topicDiscuss[position].uniqueChildCode + "','" + global!!.getsGlobalVillage() + "'," +
                            (context as OoscContactActivity).contactedBy() + "," + sqlText((context as OoscContactActivity).jointvisit()) + "," +
                            (context as OoscContactActivity).contacttype() + "," + (context as OoscContactActivity).contactplace() + "," +
                            sqlText((context as OoscContactActivity).otherplace()) + "," +
                            (context as OoscContactActivity).relation() + "," + sqlText((context as OoscContactActivity).awareness()) + "," +
                            (context as OoscContactActivity).mobileconsent() + "," + sqlText((context as OoscContactActivity).mobileno()) + "," +
                            (context as OoscContactActivity).mobilereason() + ",'" + validate!!.getdate() + "','" + global!!.getSglobalUser() + "',0,1,2,'" +
                            (context as OoscContactActivity).activitydate() + "',"+sqlText((context as OoscContactActivity).tbContact())+","+
                            sqlText((context as OoscContactActivity).tbVisit())+",'" + locationGPS!!.getLatitude() + "','" +
                            locationGPS!!.getLongitude() + "'," + sqlText(sYojnaOther) + ","+sqlText(sYojnaOther1)+")"
                    // A failed write is printed and shown, and leaves the row and the dialog as
                    // they were.
                    try {
                        // A failed insert is printed, its text is shown in a toast, and the
                        // listener returns before the row is recoloured or the dialog closes.
                        dataProvider!!.dbEDUCATEGIRLS.execSQL(insertVar)
                    } catch (e: Exception) {
                        println(e)
                        Toast.makeText(context, e.toString(), Toast.LENGTH_SHORT).show()
                        return@OnClickListener
                    }
                } else {
                    // The update turns the existing answer into a No answer. It sets
                    // ChildtoSchoolGrid to 2 and resets ClassId, EnrollmentSession, SchoolCode and
                    // OtherSchool, so school details from an earlier Yes on the same date do not
                    // remain.
                    insertVar = "Update tblOOSC set ContactByID=" + (context as OoscContactActivity).contactedBy() + "," +
                            "JointVisit=" + sqlText((context as OoscContactActivity).jointvisit()) + ",ContactType=" + (context as OoscContactActivity).contacttype() + "," +
                            "ContactPlace=" + (context as OoscContactActivity).contactplace() + ",OtherPlace=" + sqlText((context as OoscContactActivity)?.otherplace()) + "," +
                            "RelationChild=" + (context as OoscContactActivity).relation() + ",AwarenessContact=" + sqlText((context as OoscContactActivity).awareness()) + "," +
                            "ConsentMobileNo=" + (context as OoscContactActivity).mobileconsent() + ",MobileNo=" + sqlText((context as OoscContactActivity).mobileno()) + "," +
                            "ReasonNotSharing=" + (context as OoscContactActivity).mobilereason() + "," +
                            "ModifyBy='" + global!!.getSglobalUser() + "',ModifyDate='" + validate!!.getdate() + "'," +
                            "TbNameContact="+sqlText((context as OoscContactActivity).tbContact())+"," +
                            "TbNameVisit="+sqlText((context as OoscContactActivity).tbVisit())+",SamajikYojna=" + sqlText(sYojnaOther) + ",SikshaYojna=" + sqlText(sYojnaOther1) + "," +
                            "Is_Edited=0,ChildtoSchoolGrid=2,ClassId=0,EnrollmentSession=0,SchoolCode='',OtherSchool='' where UniqueCode='" + sUniqueCode + "'"
                    try {
                        dataProvider!!.dbEDUCATEGIRLS.execSQL(insertVar)
                    } catch (e: Exception) {
                        println(e)
                        Toast.makeText(context, e.toString(), Toast.LENGTH_SHORT).show()
                        return@OnClickListener
                    }
                }


                // The row is recoloured from the form's current contact place, not from the
                // database, using the same mapping as getView.
                val iContactPlaceID = (context as OoscContactActivity?)!!.contactplace()
                if (iContactPlaceID==1) {
                    rowgrid.background = context?.resources?.getDrawable(R.drawable.bluebg)
                } else if (iContactPlaceID==2) {
                    rowgrid.background = context?.resources?.getDrawable(R.drawable.bluebg)
                } else if (iContactPlaceID==3) {
                    rowgrid.background = context?.resources?.getDrawable(R.drawable.bluebg)
                } else if (iContactPlaceID==4) {
                    rowgrid.background = context?.resources?.getDrawable(R.drawable.bluebg)
                } else if (iContactPlaceID==6) {
                    rowgrid.background = context?.resources?.getDrawable(R.drawable.yellowbg)
                } else {
                    rowgrid.background = context?.resources?.getDrawable(R.drawable.educatebackgd)
                }
                // Reached only after a successful write; both failure paths return earlier and
                // keep the dialog open.
                mainDialog.dismiss()

            }
        })
        btn_close.setOnClickListener {


            // Close clears the radio choice only when no answer row exists for this date, so a
            // saved answer keeps its check.
            val sAnswercount = dataProvider!!.getMaxRecord("Select Count(*) from tblOOSC where DeleteFlag=1 and VillageCode='" + global!!.getsGlobalVillage()  + "' and UniqueChildCode='" + topicDiscuss[position].uniqueChildCode + "' and ActivityDate='" + (context as OoscContactActivity).activitydate() + "' and ChildtoSchoolGrid>0")
            if (sAnswercount == 0) {
                rgyesno.clearCheck()
                mainDialog.dismiss()
            } else {
                mainDialog.dismiss()
            }

        }
        mainDialog.show()
    }

    /**
     * Dialog for a Yes answer that collects class, enrollment session and school. Opening it
     * resets sSchool1 and iShow and fills the three spinners through the activity. It then either
     * loads the saved answer row for this date or prefills from an earlier Yes answer. It ignores
     * back presses and outside touches.
     */
    fun showAlertSchChild2(
        position: Int,
        rgyesno: RadioGroup,
        rowgrid: TableRow
    ) {
        locationGPS = LocationGPS(context!!)
        locationGPS!!.getLastLocation()
        val mainDialog = Dialog(context!!)
        mainDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        sSchool1 = ""
        iShow = 0
        val er = context!!.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val vw = er.inflate(R.layout.oosc_contact_status_popup_school_first, null, false)
        mainDialog.setCanceledOnTouchOutside(false)
        mainDialog.setCancelable(false)
        mainDialog.setContentView(vw)
        val window = mainDialog.window
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val tvTitle = mainDialog.findViewById<TextView>(R.id.tVTitleBarName)
        tvTitle.text = topicDiscuss[position].childName
        val spinClass = mainDialog.findViewById<Spinner>(R.id.spin_class_u)
        val spin_enrollment_session_u = mainDialog.findViewById<Spinner>(R.id.spin_enrollment_session_u)
        val spin_school_u = mainDialog.findViewById<Spinner>(R.id.spin_school_u)
        val lay_other_school = mainDialog.findViewById<LinearLayout>(R.id.lay_other_school)
        val et_other_school = mainDialog.findViewById<EditText>(R.id.et_other_school)


        //fillSpinnerClass
        (context as OoscContactActivity?)!!.fillSpinnerClass("CL", spinClass)

        //fillSpinner
        (context as OoscContactActivity?)!!.fillSpinner("Ens", spin_enrollment_session_u,0)

        //fillSpinnerSchool
        (context as OoscContactActivity?)!!.fillSpinnerSchool(spin_school_u)
        // The two dummy views are shown and hidden together with the submit and delete buttons in
        // the branches below.
        val btndummy = mainDialog.findViewById<TextView>(R.id.tvweight)
        val tvDummy_School = mainDialog.findViewById<TextView>(R.id.tvweight2)
        val btn_delete_child = mainDialog.findViewById<ImageView>(R.id.img_delete_child)
        val btn_close = mainDialog.findViewById<Button>(R.id.btn_close_oosc_school)
        // The answer row for this child and date, if any. It stays fixed while the dialog is open
        // and is given to the submit listener (as an empty string when absent) and to the delete
        // button.
        val sUniqueCodeSchool = dataProvider!!.getRecord("Select UniqueCode from tblOOSC where DeleteFlag=1 and VillageCode='" + global!!.getsGlobalVillage() + "' and UniqueChildCode='" + topicDiscuss[position].uniqueChildCode + "' and ActivityDate='" + (context as OoscContactActivity).activitydate() + "' and ChildtoSchoolGrid>0")

        // The listener asserts the code is non-null. The delete button is made visible only in the
        // branch where a row with this UniqueCode was loaded.
        btn_delete_child.setOnClickListener { deleteRecord(sUniqueCodeSchool!!, mainDialog, rgyesno, rowgrid) }

        spin_school_u.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                adapterView: AdapterView<*>?,
                view: View?,
                i: Int,
                l: Long
            )  {
                // Picking "अन्य विद्यालय" shows the other-school field and sets sSchool1 to "99-".
                // Picking, say, index 3 hides and empties that field and stores returnSchoolid(3).
                val selectedItem = spin_school_u.selectedItem.toString()
                sSchool1 = if(selectedItem.equals("अन्य विद्यालय",ignoreCase = true)) {
                    lay_other_school!!.visibility = View.VISIBLE
                    "99-"
                } else {
                    lay_other_school!!.visibility = View.GONE
                    et_other_school.setText("")
                    (context as OoscContactActivity?)!!.returnSchoolid(i)
                }
            }

            override fun onNothingSelected(adapterView: AdapterView<*>?) {}
        }
        val btn_submit = mainDialog.findViewById<Button>(R.id.btn_submit)
        // Close leaves a saved answer's check in place. It clears the row's radio group only when
        // iShow shows that nothing was loaded.
        btn_close.setOnClickListener {
            if (iShow == 0) {
                rgyesno.clearCheck()
            }
            mainDialog.dismiss()
        }


        // Submit is handled by a listener object that holds this adapter, the dialog's views, the
        // position, the saved row code, the grid row and the dialog.
        btn_submit.setOnClickListener(OOSCChildSchoolContactSubmitListener(this, spinClass, spin_enrollment_session_u, spin_school_u, lay_other_school, et_other_school, position, sUniqueCodeSchool ?: "", rowgrid, mainDialog))

        // Loads the saved answer row by its UniqueCode within the current village.
        val sSQL = "Select * from tblOOSC where DeleteFlag=1 and UniqueCode='" + sUniqueCodeSchool + "' and VillageCode='" + global!!.getsGlobalVillage() + "'"
        var mylistCall = java.util.ArrayList<HashMap<String, String>>()
        mylistCall = dataProvider!!.getDynamicVal(sSQL)
        if (mylistCall.size > 0) {
            iShow = 1
            // A saved row can be edited only on the day it was created. When the converted
            // CreateDate differs from getdate, submit, delete and both dummy views are hidden, so
            // the dialog only displays the saved values.
            val sCurrentDate = validate!!.getdate()
            val sCreateDate = validate!!.dayndateConverterWithTimeDownload(mylistCall[0]["CreateDate"])
            if (sCurrentDate != sCreateDate) {
                tvDummy_School.visibility = View.GONE
                btndummy.visibility = View.GONE
                btn_submit.visibility = View.GONE
                btn_delete_child.visibility = View.GONE
            } else {
                tvDummy_School.visibility = View.VISIBLE
                btndummy.visibility = View.VISIBLE
                btn_submit.visibility = View.VISIBLE
                btn_delete_child.visibility = View.VISIBLE
            }
            // A row holding a No answer (ChildtoSchoolGrid "2") cannot be deleted from here,
            // though on its creation day submit can still turn it into a Yes.
            if (mylistCall[0]["ChildtoSchoolGrid"] == "2") {
                tvDummy_School.visibility = View.GONE
                btn_delete_child.visibility = View.GONE
            }
            // The spinners and the other-school text are set from the saved ClassId,
            // EnrollmentSession, SchoolCode and OtherSchool.
            spinClass.setSelection((context as OoscContactActivity?)!!.returnpositionClass(validate!!.returnintValue(mylistCall[0]["ClassId"])))
            spin_enrollment_session_u.setSelection((context as OoscContactActivity?)!!.returnposition("Ens",validate!!.returnintValue(mylistCall[0]["EnrollmentSession"]),0))
            spin_school_u.setSelection((context as OoscContactActivity?)!!.returnSchoolPos(mylistCall[0]["SchoolCode"]))
            et_other_school.setText(mylistCall[0]["OtherSchool"])


        }else {
            // Without a saved row, submit is offered only when the activity date is today, and
            // delete never shows because there is nothing to delete.
            val sCurrnetDate = validate!!.getdate()
            if (sCurrnetDate != (context as OoscContactActivity?)!!.activitydate()) {
                tvDummy_School.visibility = View.GONE
                btn_delete_child.visibility = View.GONE
                btndummy.visibility = View.GONE
                btn_submit.visibility = View.GONE
            } else {
                tvDummy_School.visibility = View.GONE
                btndummy.visibility = View.VISIBLE
                btn_submit.visibility = View.VISIBLE
                btn_delete_child.visibility = View.GONE
            }
            // Looks for an earlier Yes answer (ChildtoSchoolGrid=1) on the ActivityDate that
            // getRecord returns, to use as a prefill.
            val sActivity = dataProvider!!.getRecord("Select ActivityDate from tblOOSC where DeleteFlag=1 and UniqueChildCode='"+topicDiscuss[position].uniqueChildCode+"' and VillageCode='"+ global!!.getsGlobalVillage()+"' and ChildtoSchoolGrid=1")

            val sSQL1 = "Select * from tblOOSC where DeleteFlag=1 and UniqueChildCode='"+topicDiscuss[position].uniqueChildCode+"' and VillageCode='"+ global!!.getsGlobalVillage()+"' and ChildtoSchoolGrid=1 and ActivityDate='"+sActivity+"'"
            var mylistCall2 = java.util.ArrayList<HashMap<String, String>>()
            mylistCall2 = dataProvider!!.getDynamicVal(sSQL1)
            if (mylistCall2.size > 0) {
                val sCurrentDate=(context as OoscContactActivity).activitydate()
                val endDate=validate!!.changeDateFormat(sCurrentDate)
                // sActivity is asserted non-null here. This line is reached only when the query
                // built from it returned rows.
                val startDate=validate!!.changeDateFormat(sActivity!!)

                // Prefill from the last school entry when the current activity date is later
                if (validate!!.DateCopare(endDate,startDate)== 1) {
                    spinClass.setSelection((context as OoscContactActivity?)!!.returnpositionClass(validate!!.returnintValue(mylistCall2[0]["ClassId"])))
                    spin_enrollment_session_u.setSelection((context as OoscContactActivity?)!!.returnposition("Ens",validate!!.returnintValue(mylistCall2[0]["EnrollmentSession"]),0))
                    spin_school_u.setSelection((context as OoscContactActivity?)!!.returnSchoolPos(mylistCall2[0]["SchoolCode"]))
                    et_other_school.setText(mylistCall2[0]["OtherSchool"])
                }
            }
        }
        mainDialog.show()
    }




    /**
     * Submit of the Yes dialog (OOSCChildSchoolContactSubmitListener): validates class, session and
     * school, then inserts or updates the child's row for the activity date with
     * ChildtoSchoolGrid=1. sUniqueCodeSchool is the answer row found when the dialog opened.
     */
    fun onSubmitClick(
        spinClass: Spinner,
        spin_enrollment_session_u: Spinner,
        spin_school_u: Spinner,
        lay_other_school: LinearLayout,
        et_other_school: EditText,
        position: Int,
        sUniqueCodeSchool: String,
        rowgrid: TableRow,
        mainDialog: Dialog,
        view: View
    ) {
            (context as OoscContactActivity?)!!.saveVillage()

            // saveVillage above runs before this check, so it runs even when validation fails.
            // Only result 1 continues; any other code goes to showAlert and the dialog stays open.
            val iValid = (context as OoscContactActivity?)!!.checkValidationSchChild2(spinClass, spin_enrollment_session_u, spin_school_u, lay_other_school, et_other_school)
            if (iValid == 1) {

                val insertVar: String
                val updateVar: String
                // Same location gate as the No dialog: a non-zero result means nothing is written
                // and no message is shown.
                val lat: Int = locationGPS!!.getLastLocationNew()
                if (lat == 0) {
                    val contactbyid = (context as OoscContactActivity?)!!.contactedBy()
                    val visit = (context as OoscContactActivity?)!!.jointvisit()
                    val contacttype = (context as OoscContactActivity?)!!.contacttype()
                    val contactplace = (context as OoscContactActivity?)!!.contactplace()
                    val otherplace = (context as OoscContactActivity?)!!.otherplace()
                    val relation = (context as OoscContactActivity?)!!.relation()
                    val awareness = (context as OoscContactActivity?)!!.awareness()
                    val consentmobileno = (context as OoscContactActivity?)!!.mobileconsent()
                    val mobileno = (context as OoscContactActivity?)!!.mobileno()
                    val reason = (context as OoscContactActivity?)!!.mobilereason()
                    val sClass = (context as OoscContactActivity?)!!.returnIDClass(spinClass)
                    val sEnroll = (context as OoscContactActivity?)!!.returnID(spin_enrollment_session_u, "Ens", 0)
                    // The other-school text is saved as typed. The school code itself comes from
                    // sSchool1, which the spinner listener set.
                    val sOtherSchool = et_other_school.getText().toString()
                    val sLat = locationGPS!!.getLatitude()
                    val sLong = locationGPS!!.getLongitude()

                    val sYojnaOther1 =(context as OoscContactActivity).yojna(tvyojnaOther1,1)

                    val sYojnaOther = (context as OoscContactActivity).yojna(tvyojnaOther,2)

                    // The count is taken again at submit time to choose between insert and update.
                    // The update targets sUniqueCodeSchool, which was captured when the dialog
                    // opened.
                    val iMaxCode = dataProvider!!.getMaxRecord("Select Count(*) from tblOOSC where DeleteFlag=1 and VillageCode='" + global!!.getsGlobalVillage() + "' and UniqueChildCode='" + topicDiscuss[position].uniqueChildCode + "' and ActivityDate='" + (context as OoscContactActivity).activitydate() + "' and ChildtoSchoolGrid>0")
                    if (iMaxCode == 0) {
                        // The insert writes ChildtoSchoolGrid 1 with the chosen class and session
                        // ids, SchoolCode from sSchool1 and the other-school text. It also sets
                        // DeleteFlag 1, Is_Edited 0, CreateDate today and CreateBy the global
                        // user.
                        val uniquecode = validate!!.random()
                        insertVar = "Insert into tblOOSC(UniqueCode,UniqueChildCode,VillageCode,ContactByID," +
                                "JointVisit,ContactType,ContactPlace,OtherPlace,RelationChild,AwarenessContact,ConsentMobileNo,MobileNo,ReasonNotSharing,ClassId,EnrollmentSession,SchoolCode,OtherSchool,CreateDate,CreateBy," +
                                "Is_Edited,DeleteFlag,ChildtoSchoolGrid,ActivityDate,TbNameContact,TbNameVisit,Latitude,Longitude,SamajikYojna,SikshaYojna) " +
                                "values('" + uniquecode + "','" + topicDiscuss[position].uniqueChildCode + "','" + global!!.getsGlobalVillage() + "'," + contactbyid + "," + sqlText(visit) + "," + contacttype + "," + contactplace + "," + sqlText(otherplace) + "," + relation + "," + sqlText(awareness) + "," + consentmobileno + "," + sqlText(mobileno) + "," + reason + "," + sClass + "," + sEnroll + "," + sqlText(sSchool1) + "," + sqlText(sOtherSchool) + ",'" + validate!!.getdate() + "','" + global!!.getSglobalUser() + "',0,1,1,'" + (context as OoscContactActivity).activitydate() + "'," +
                                sqlText((context as OoscContactActivity).tbContact())+","+sqlText((context as OoscContactActivity).tbVisit())+","+
                                "'" + sLat + "','" + sLong + "'," + sqlText(sYojnaOther) + ","+sqlText(sYojnaOther1)+")"
                        try {
                            dataProvider!!.dbEDUCATEGIRLS.execSQL(insertVar)
                        } catch (e: Exception) {
                            println(e)
                            Toast.makeText(context, e.toString(), Toast.LENGTH_SHORT).show()
                            // On failure the method returns with the dialog still open and no
                            // success alert shown.
                            return
                        }
                    } else {
                        // The update keeps CreateDate and CreateBy, sets ModifyBy and ModifyDate,
                        // and replaces the class, session and school fields with the new choices
                        // while marking the row as a Yes answer.
                        updateVar = "Update tblOOSC set ContactByID=" + contactbyid + "," +
                                "JointVisit=" + sqlText(visit) + ",ContactType=" + contacttype + "," +
                                "ContactPlace=" + contactplace + ",OtherPlace=" + sqlText(otherplace) + "," +
                                "RelationChild=" + relation + ",SchoolCode=" + sqlText(sSchool1) + ",OtherSchool=" + sqlText(sOtherSchool) + ",AwarenessContact=" + sqlText(awareness) + "," +
                                "ConsentMobileNo=" + consentmobileno + ",MobileNo=" + sqlText(mobileno) + "," +
                                "ReasonNotSharing=" + reason + "," +
                                "ClassId=" + sClass + ",EnrollmentSession=" + sEnroll + "," +
                                "ModifyBy='" + global!!.getSglobalUser() + "',ModifyDate='" + validate!!.getdate() + "'," +
                                "TbNameContact="+sqlText((context as OoscContactActivity).tbContact())+"," +
                                "TbNameVisit="+sqlText((context as OoscContactActivity).tbVisit())+",SamajikYojna=" + sqlText(sYojnaOther) + ",SikshaYojna=" + sqlText(sYojnaOther1) + "," +
                                "Is_Edited=0,ChildtoSchoolGrid=1 where UniqueCode='" + sUniqueCodeSchool + "'"
                        try {
                            dataProvider!!.dbEDUCATEGIRLS.execSQL(updateVar)
                        } catch (e: Exception) {
                            println(e)
                            Toast.makeText(context, e.toString(), Toast.LENGTH_SHORT).show()
                            return
                        }
                    }

                    // Same ContactPlace colour mapping as in getView, applied from the form's
                    // value just saved.
                    if (contactplace==1) {
                        rowgrid.background = context?.resources?.getDrawable(R.drawable.bluebg)
                    } else if (contactplace==2) {
                        rowgrid.background = context?.resources?.getDrawable(R.drawable.bluebg)
                    } else if (contactplace==3) {
                        rowgrid.background = context?.resources?.getDrawable(R.drawable.bluebg)
                    } else if (contactplace==4) {
                        rowgrid.background = context?.resources?.getDrawable(R.drawable.bluebg)
                    } else if (contactplace==6) {
                        rowgrid.background = context?.resources?.getDrawable(R.drawable.yellowbg)
                    } else {
                        rowgrid.background = context?.resources?.getDrawable(R.drawable.educatebackgd)
                    }

                    // The Yes dialog stays open behind this alert. It closes only when OK is
                    // tapped, which dismisses both.
                    CustomAlertSave(context!!.resources.getString(R.string.savesuccessfullynew), mainDialog)
                }

            } else {
                (context as OoscContactActivity?)!!.showAlert(iValid)
            }
    }

    /**
     * Delete button of the Yes dialog (OOSCChildSchoolContactDeleteListener).
     */
    fun onDeleteClick(uniqueCode: String, dialog: Dialog, group: RadioGroup, row: TableRow, view: View) {
        // Opens the same delete confirmation that the dialog's own delete button opens.
        deleteRecord(uniqueCode, dialog, group, row)
    }

    /**
     * Quotes a value as an SQL string literal and doubles any embedded single quote, so it's
     * becomes 'it''s'. A null value becomes the text 'null', because Kotlin's toString on a null
     * Any? returns "null".
     */
    private fun sqlText(value: Any?): String {
        return "'" + value.toString().replace("'", "''") + "'"
    }

    //**** Custom Alert ******
    fun CustomAlertSave(msg: String?, mainDialog: Dialog) {
        // Non-cancelable message box. Its OK button dismisses both this alert and the dialog
        // passed in, so callers hand over the form dialog they want closed after the message.
        val dialog = Dialog(context!!)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val er2 = context!!.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val vw2 = er2.inflate(R.layout.dialogoklayout, null, false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.setContentView(vw2)
        val window = dialog.window
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val alert_text = dialog.findViewById<TextView>(R.id.txt_alert_message)
        alert_text.text = msg
        val btn_ok = dialog.findViewById<Button>(R.id.btn_ok)
        btn_ok.setOnClickListener {
            dialog.dismiss()
            mainDialog.dismiss()
        }
        dialog.show()
    }

    /**
     * Asks for confirmation and then soft-deletes the row. It sets DeleteFlag to 2 and Is_Edited
     * to 0 instead of removing the row. Every tblOOSC read in this adapter filters on
     * DeleteFlag=1, so the row then drops out of all of them.
     */
    fun deleteRecord(
        UniqueCode: String,
        maindialog: Dialog,
        rgyesno: RadioGroup,
        rowgrid: TableRow
    ) {
        val dialog = Dialog(context!!)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val er2 = context!!.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val vw2 = er2.inflate(R.layout.showpopup, null, false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.setContentView(vw2)
        val window = dialog.window
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val tvheading = dialog.findViewById<TextView>(R.id.tvheading)
        val btn_submit = dialog.findViewById<Button>(R.id.btn_submit)
        val btn_close = dialog.findViewById<Button>(R.id.btn_close)
        tvheading.text = context!!.resources.getString(R.string.deleterecord)
        btn_close.setOnClickListener { dialog.dismiss() }
        btn_submit.setOnClickListener {


            // The row is matched by UniqueCode only, so every row with that code is flagged.
            val sSQL = "Update tblOOSC set Is_Edited=0, DeleteFlag=2 where UniqueCode='" + UniqueCode + "'"
            dataProvider!!.executeSql(sSQL)


            // After the flag is written, both dialogs close, the radio choice is cleared and the
            // row returns to the plain background, matching how getView draws a child with no
            // answer row.
            dialog.dismiss()
            maindialog.dismiss()
            rgyesno.clearCheck()

            rowgrid.background = context?.resources?.getDrawable(R.drawable.educatebackgd)


        }
        dialog.show()
    }

    /**
     * Popup listing up to two numbers. Unlike the form dialogs, it can be dismissed by touching
     * outside or pressing back. Tapping a number passes it to the activity's call method.
     */
    fun callpopup(
        mobile1:String?,
        mobile2: String
    ) {
        val dialog = Dialog(context!!)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val er2 = context!!.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val vw2 = er2.inflate(R.layout.callpopup, null, false)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)
        dialog.setContentView(vw2)
        val window = dialog.window
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val tv_call1 = dialog.findViewById<TextView>(R.id.tvcall1)
        val tv_call2 = dialog.findViewById<TextView>(R.id.tvcall2)
        val view = dialog.findViewById<View>(R.id.view)
        tv_call1.text = mobile1




        // The second number and its divider are made visible only when mobile2 is non-empty. The
        // click listener on the second number is attached in either case.
        if (mobile2 != "") {
            tv_call2.setText(mobile2)
            view.visibility = View.VISIBLE
            tv_call2.visibility = View.VISIBLE
        }
        tv_call1.setOnClickListener {
            (context as OoscContactActivity).call(mobile1!!)
        }
        tv_call2.setOnClickListener {
            (context as OoscContactActivity).call(mobile2)

        }
        dialog.show()
    }


    /**
     * Shows msg with submit and close buttons. Close only dismisses. Submit dismisses and then
     * reopens the Yes dialog when iflag is 1, or the No confirmation for any other value, for the
     * same row.
     */
    fun clearDataAlert(
        msg: String?,
        iflag: Int,
        position: Int,
        rgyesno: RadioGroup,
        rowgrid: TableRow
    ) {
        val dialog = Dialog(context!!)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val er2 = context!!.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val vw2 = er2.inflate(R.layout.showpopup, null, false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.setContentView(vw2)
        val window = dialog.window
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val tvheading = dialog.findViewById<TextView>(R.id.tvheading)
        val btn_submit = dialog.findViewById<Button>(R.id.btn_submit)
        val btn_close = dialog.findViewById<Button>(R.id.btn_close)
        tvheading.text = msg
        btn_close.setOnClickListener { dialog.dismiss() }
        btn_submit.setOnClickListener {
            dialog.dismiss()
            if (iflag == 1) {
                showAlertSchChild2(position, rgyesno, rowgrid)
            } else {
                showAlertSchChildNo(position, rgyesno, rowgrid)
            }
        }
        dialog.show()
    }


}
