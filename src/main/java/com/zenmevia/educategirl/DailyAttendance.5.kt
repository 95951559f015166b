package com.zenmevia.educategirl

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.GridView
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import com.zenmevia.adapter.VisitorsAdapter
import com.zenmevia.dataprovider.DataProvider
import com.zenmevia.`object`.MSTtopicDiscuss
import com.zenmevia.utility.ValidateNew

/**
 * Activity that fills the week and session spinners, checks which sessions already have
 * attendance, and manages the visitor dialogs for the date shown in tv_attdate.
 */
class DailyAttendance : Activity() {

    private var spinsession: Spinner? = null

    private var dataProvider: DataProvider? = null
    private var global: Global? = null
     private var validate: ValidateNew? = null
    private var sessionName: String = ""
    private var adapter: ArrayAdapter<String>? = null
    private var week: Int = 0
    private var campNumber: Int = 0
    private var campID: String = ""
    private var CampDurationInWeek: Int = 0
    private var checkSession: Int = 0
    private var spinweek: Spinner? = null
    private var btn_close: Button? = null
    private var campIDPrev: String = ""
    private var tv_attdate: TextView? = null

     fun returnSubcampName(campid: String, subcampid: String): String {
        var subcampname = ""
        val strQry = "Select * from MSTtopicDiscuss where Flag=70 and Language=1 and TopicDIscussIDNew=" + campid
        val lstData = ArrayList<MSTtopicDiscuss>()
        val data = dataProvider!!.getDynamicVal(strQry)
        for (i in data.indices) {
            // Returns "" when no row under campid has this TopicDIscussID.
            if (subcampid == data[i]["TopicDIscussID"]) {
                subcampname = data.get(i).get("TopicDiscussName").toString()
                break
            }
        }
        return subcampname
    }

     fun returnSessionID(spin: Spinner?): String {
        var id = ""
        val lstData = ArrayList<MSTtopicDiscuss>()
        val data = dataProvider!!.getDynamicVal("select * from MSTtopicDiscuss Where Flag=50 and Language=1 order by TopicDIscussID")
         spin!!.selectedItemPosition
        val name = spin.selectedItem.toString()
        for (i in data.indices) {
             // Matches on the displayed name, ignoring case. The first match wins, and the result
             // is "" when nothing matches.
             if (name.equals(data.get(i).get("TopicDiscussName"), ignoreCase = true)) {
                id = data.get(i).get("TopicDIscussID").toString()
                break
               }
          }
        return id
     }

    fun fillweek(combospinner: Spinner) {
           val lstData = ArrayList<MSTtopicDiscuss>()
          val data = dataProvider!!.getDynamicVal("select * from MSTtopicDiscuss Where Flag=54 and Language=1 order by TopicDIscussID")
        val lstlength = CampDurationInWeek
        if(data!= null) {
            // When there are fewer week rows than CampDurationInWeek, the spinner keeps its
            // previous adapter.
            if (lstlength<= data!!.size) {
               // Slot 0 holds the "Select" placeholder, so the array has one more entry than there
               // are weeks. For example, a 4-week camp gives 5 entries.
               var sliststring = Array<String>(CampDurationInWeek + 1, { "" })
                sliststring[0] = "Select"
                for (i in 0 until lstlength) {
                    sliststring[i + 1] = data.get(i).get("TopicDiscussName").toString()
                }
                adapter = ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, sliststring)
                combospinner.setAdapter(adapter)
                if (checkSession == 1) {
                    // week is a spinner position, and position 0 is the placeholder.
                    spinweek!!.setSelection(week)
                }

            }
        }

    }


     fun returnWeekID(spin: Spinner?): String {
        var id = ""
        val lstData = ArrayList<MSTtopicDiscuss>()
        val data = dataProvider!!.getDynamicVal("select * from MSTtopicDiscuss Where Flag=54 and Language=1 order by TopicDIscussID")
        val position = spin!!.selectedItemPosition
        if (position >0) {
            try {
                // The offset of one skips the placeholder. The lookup only lines up while this
                // query keeps the same filter and order as fillweek. An out-of-range position is
                // logged and yields "".
                id = data.get(position-1).get("TopicDIscussID").toString()
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
        return id
    }



    fun sessionNewValidation(): Int {
        var count = 0
             // Filtering on a single Session value means the distinct count can only be 0 or 1. A
             // result of 1 therefore means any matching attendance row exists.
             if (dataProvider!!.getMaxRecord("Select count(distinct(Session)) from tblChildAttendance where DeleteFlag=1 and VillageCode='" + global!!.getsGlobalVillage() + "' and Session=228 and CampID='" + campID + "'") == 1) {
                 count = 1
            }
        return count
    }

    fun lastsessionsubcampValidation(): Int {
        var count = 0
        // Looks at the camp just before this one; for example, camp 3 checks camp 2.
        val camppref = campNumber - 1
         val query = "select * from MstLearningCampMaster where CampNumber=" + camppref
        val lstData = ArrayList<HashMap<String, String>>()
        val lst_data = dataProvider!!.getDynamicVal(query)
         // get(0) requires at least one MstLearningCampMaster row for the previous camp number.
         val query1 = "select TopicDIscussID from MSTtopicDiscuss Where Flag=50 and TopicDIscussIDNew=" + lst_data.get(0).get("SessionInCamp") + " order by TopicDIscussID"
         val oldsessionid = dataProvider!!.getMaxRecord(query1)
         // Sets sessionName as a side effect, even when the method returns 0.
         sessionName = dataProvider!!.getRecord("Select TopicDiscussName from MSTtopicDiscuss where TopicDIscussID=" + oldsessionid)
         if (dataProvider!!.getMaxRecord("Select count(distinct(Session)) from tblChildAttendance where DeleteFlag=1 and VillageCode='" + global!!.getsGlobalVillage() + "' and Session=" + oldsessionid + " and CampID='" + campIDPrev + "'") == 1) {
              count = 1
          }
         return count

    }

    fun sessionexistValidation(): Int {
         var count = 0
         val SessionNameId = validate!!.returnintValue(returnSessionID(spinsession))
        // Returns 1 when attendance is already recorded for the selected session in this camp. An
        // unmatched session name goes through returnintValue.
        if (dataProvider!!.getMaxRecord("Select count(distinct(Session)) from tblChildAttendance where DeleteFlag=1 and VillageCode='" + global!!.getsGlobalVillage() + "' and Session=" + SessionNameId + " and CampID='" + campID + "'") == 1) {
                count = 1
        }
        return count
            }


    fun addvisitorspopup(){

        val dialogadditem = Dialog(this, R.style.CustomTheme)
        dialogadditem.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val displayRectangle = Rect()
        val window = getWindow()
        window.getDecorView().getWindowVisibleDisplayFrame(displayRectangle)
        val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        val layout = inflater.inflate(R.layout.addvisitors, null)

        dialogadditem.setCanceledOnTouchOutside(true)
        dialogadditem.setContentView(layout)
        dialogadditem.getWindow()!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val ivadd = dialogadditem.findViewById(R.id.ivadd) as ImageView
        val btn_close = dialogadditem.findViewById(R.id.btn_close) as Button
        val gridvisitors = dialogadditem.findViewById(R.id.gridvisitors) as GridView
        gridvisitors.isFocusable = false
        ivadd.setOnClickListener {
            // Clearing the code makes the form open empty and makes submit take the insert branch.
            global!!.setsUniqueVisitorCode("")

            visitorspopup(gridvisitors,dialogadditem)
        }

        btn_close.setOnClickListener { dialogadditem.dismiss() }

        fillvisitors(gridvisitors,dialogadditem)

        dialogadditem.show()

    }

    fun visitorspopup(gridvisitors:GridView, maindialog:Dialog?){

        val dialogaddvisitors = Dialog(this)
        dialogaddvisitors.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val layout = inflater.inflate(R.layout.visitors, null)
        dialogaddvisitors.setCanceledOnTouchOutside(true)
        dialogaddvisitors.setContentView(layout)
        dialogaddvisitors.getWindow()!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val etname = dialogaddvisitors.findViewById(R.id.etname) as EditText
        val spin_designation = dialogaddvisitors.findViewById(R.id.spin_designation) as Spinner
        val tvweight = dialogaddvisitors.findViewById(R.id.tvweight) as TextView
        val btn_submit = dialogaddvisitors.findViewById(R.id.btn_submit) as Button
        val btn_close = dialogaddvisitors.findViewById(R.id.btn_close) as Button
        btn_close.setOnClickListener { dialogaddvisitors.dismiss() }

        btn_submit.setOnClickListener {
            // Nothing is saved until a name is typed and a designation other than the first entry
            // is chosen.
            if(etname.text.toString().length>0 && spin_designation.selectedItemPosition>0){

                // A non-empty visitor code means an existing record is being edited, so it is
                // updated rather than inserted.
                if(global!!.getsUniqueVisitorCode() != null && global!!.getsUniqueVisitorCode().length!=0){

                    // Doubling single quotes keeps a name containing an apostrophe a valid SQL
                    // literal.
                    val strquery = "Update tblVisitors set Name='" + etname.text.toString().replace("'", "''") + "'" +
                            ",Designation=" +returnIDNew(spin_designation,55)+
                            ",Is_Edited=0 where UniqueCode='" + global!!.getsUniqueVisitorCode()+ "'"
                    try {
                        dataProvider!!.executeSql(strquery)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }else{
                    val strquery = "Insert into tblVisitors(UniqueCode,VillageCode,Name,Designation,AttDate,DeleteFlag,Is_Edited,CreateDate) values('" +
                            validate!!.random()+"','"+ global!!.getsGlobalVillage()+"','"+etname.text.toString().replace("'", "''")+"'," +
                            returnIDNew(spin_designation,55)+",'"+validate!!.dayndateConverterWithTime(tv_attdate!!.text.toString())+"',1,0,'"+validate!!.getdate()+"')"
                    try {
                        dataProvider!!.executeSql(strquery)
                    } catch (e: Exception) {
                        e.printStackTrace()

                    }
                }
                // SQL errors are only logged, so this alert is reached on both branches either
                // way.
                customALertVisitor(getString(R.string.savesuccessfullynew),dialogaddvisitors,gridvisitors,maindialog)

            }
        }

        filldesignation(spin_designation)
        showVisitorData(etname,spin_designation,btn_submit,tvweight)
        dialogaddvisitors.show()

    }


    fun showVisitorData(etname: EditText, spin_designation: Spinner, btn_submit: Button, tvweight: TextView) {
        val query ="select * from tblVisitors where UniqueCode='" +  global!!.getsUniqueVisitorCode()+ "' and DeleteFlag=1"
        val lstData = ArrayList<HashMap<String, String>>()
        val cur = dataProvider!!.getDynamicVal(query)
        if (cur != null && cur.size > 0) {
            etname.setText(cur.get(0).get("Name"))
            spin_designation.setSelection(returnpositionNew(55,validate!!.returnintValue(cur.get(0).get("Designation"))))

            // Submitting stays possible only for a record created today and not yet edited
            if (validate!!.getdateCurrent() == validate!!.dayndateConverterWithTime(cur.get(0).get("CreateDate"))) {
                // This branch is deliberately empty. Submit stays visible when Is_Edited is
                // anything but 1.
                if (validate!!.returnintValue(cur.get(0).get("Is_Edited")) != 1) {

                } else {
                    btn_submit.visibility = View.GONE
                    tvweight.visibility = View.GONE
                }
            } else {
                btn_submit.visibility = View.GONE
                tvweight.visibility = View.GONE
            }

        }

    }

    fun returnpositionNew(flag : Int, id: Int): Int {
        var position = 0
        val lst = ArrayList<MSTtopicDiscuss>()
        val lstdesig = dataProvider!!.getMSTtopicDiscuss(global!!.getiGlobalLangID(), flag)

       for (i in lstdesig.indices) {
            if (id == lstdesig[i].TopicDIscussID) {
                // Adds one for the leading spinner entry. The loop does not break, so the last
                // match wins. Position 0 means no match.
                position = i + 1
            }
        }
        return position
    }
    fun returnIDNew(spin: Spinner, flag: Int): Int {
        var id = 0
        val lstdesig = ArrayList<MSTtopicDiscuss>()
        val lst = dataProvider!!.getMSTtopicDiscuss(global!!.getiGlobalLangID(), flag)
        val position = spin.selectedItemPosition
        if (position > 0) {
            try {
                // Same placeholder offset as returnWeekID. Returns 0 when nothing real is selected
                // or the index is out of range.
                id = lst[position - 1].TopicDIscussID
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
        return id
    }
    fun fillvisitors(gridvisitors: GridView, dialog:Dialog?) {
            val query =
                    "select * from tblVisitors where DeleteFlag=1 and VillageCode='" + global!!.getsGlobalVillage() + "' and AttDate='" + validate!!.dayndateConverterWithTime(tv_attdate!!.text.toString()) + "'"
            val lstDataInfo = ArrayList<HashMap<String, String>>()
            val cur = dataProvider!!.getDynamicVal(query)

            val totalHeight = cur.size
            val params = gridvisitors.getLayoutParams()
            // Applying COMPLEX_UNIT_PX returns the pixel value unchanged, so height is one row
            // times the row count. For example, 48 px × 3 visitors gives 144 px, and no visitors
            // gives 0.
            params.height = (Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(
                R.dimen.grid), resources.getDisplayMetrics())))*totalHeight
            gridvisitors.setLayoutParams(params)
            gridvisitors.adapter = VisitorsAdapter(this@DailyAttendance, cur, gridvisitors,dialog)


        }
    fun customALertVisitor(msg: String?,dialogmain: Dialog, gridvisitors: GridView, maindialog:Dialog?) {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val layout = inflater.inflate(R.layout.dialogoklayout, null)
        // OK is the only way out, so closing the form and refreshing the grid always happen
        // together.
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.setContentView(layout)
        dialog.getWindow()!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val txt_alert_message = dialog.findViewById(R.id.txt_alert_message) as TextView
        txt_alert_message.text = msg
        val btn_ok = dialog.findViewById(R.id.btn_ok) as Button
        btn_ok.setOnClickListener {
            dialog.dismiss()
            dialogmain.dismiss()

            // Re-querying also recomputes the grid height for the new row count.
            fillvisitors(gridvisitors,maindialog)
        }
        dialog.show()
    }

}
